/*
 * Lets the amount input filter read the exponent and show an error.
 */
package ru.galtatra.samplepayapp;

public interface AmountViewInternal {
    int getExponent();

    void showError(String message);

}
