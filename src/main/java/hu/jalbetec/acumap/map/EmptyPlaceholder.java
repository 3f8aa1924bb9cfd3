package hu.jalbetec.acumap.map;

/**
 * Does NOTHING
 */
class EmptyPlaceholder {
    // do nothing
}
