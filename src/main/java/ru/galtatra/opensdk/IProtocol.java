package ru.galtatra.opensdk;

import java.util.Set;

/**
 * Протокол взаимодействия с платежным приложением
 */
public interface IProtocol {
    /**
     * Command types the payment app accepts
     */
    Set<Integer> getSupportedOperations();

    String getName();
}
