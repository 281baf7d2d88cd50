/*
 * Keeps one shared integer operation code in a companion object, so every caller reads and writes
 * the same value.
 */
package ru.galtatra.opensdk

class TransUtils {

    companion object {

        private var currentOperation: Int = 0

        fun setCurrentOperation(operation: Int?) {
            // A null operation stores 0, the same value the field starts with.
            this.currentOperation = operation ?: 0
        }

        fun getCurrentOperation(): Int {
            return this.currentOperation
        }
    }
}
