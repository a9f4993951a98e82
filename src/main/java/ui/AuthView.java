package ui;

/**
 * The auth page a carrier SDK shows; the listeners only pass it on.
 */
public interface AuthView {
}
