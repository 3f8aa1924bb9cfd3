package hu.jalbetec.acumap.map;

/**
 * Enables the start button after a delay
 */
class EnableButtonTask implements Runnable {
    final SplashFragment fragment;

    EnableButtonTask(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted by enableOkButton with a 2000 ms delay.
        fragment.okButton.setEnabled(true);
    }
}
