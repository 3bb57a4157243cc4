package corresult

/**
 * The result that travels down the print chain beside its request; each chain run gets a new one.
 */
abstract class CoRResult
