package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Base of every request. toBundle writes the command type that MessageUtils.generateRequest reads
 * on the payment app's side to rebuild the request.
 */
public abstract class BaseRequest {

    /**
     * Тип команды
     *
     * @return number of the command, the case of MessageUtils.generateRequest that builds it
     */
    protected abstract int getType();

    /**
     * Проверка аргументов
     *
     * @return true - если аргументы объекта корректны, false иначе
     */
    protected abstract boolean checkArgs();

    /**
     * Writes the request into the given bundle and returns that same bundle.
     */
    @NonNull
    protected Bundle toBundle(@NonNull Bundle bundle) {
        bundle.putInt(Constants.COMMAND_TYPE, getType());
        return bundle;
    }

    /**
     * The command type is fixed by the class, so the base reads nothing.
     */
    protected void fromBundle(Bundle bundle) {
    }

    public String toLog() {
        return String.format("Command Type: %d", getType());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + getType();
    }

    protected static boolean isAvailable(String value) {
        return value != null && !value.isEmpty();
    }

    protected static boolean isAvailable(List<?> value) {
        return value != null && !value.isEmpty();
    }
}
