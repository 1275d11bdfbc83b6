package de.dordelor.simpleswipecard;

/**
 * Placeholder class for resources.
 */
@SuppressWarnings("PMD")
public final class R {

    /**
     * Hidden constructor.
     */
    private R() {
    }

}
