/*
 * Lists the payment apps this SDK can address and narrows them to the ones installed on the
 * device. Each Protocol pairs a display name with a package name, an Intent action, a URI and the
 * set of command types it accepts. A fixed, unmodifiable table built once at class load holds
 * every entry. getAvailableProtocols0 checks that table against the installed packages, and
 * getAvailableProtocols returns the same result typed as IProtocol.
 */
package ru.galtatra.opensdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Протоколы для взаимодействия с платежными приложениями */
public class Protocol implements IProtocol {

    /**
     * Every entry in the table shares this array. It must stay declared above PROTOCOLS, because
     * static fields initialise in order and the constructor would otherwise iterate a null array.
     */
    private static final int[] DEFAULT_OPERATIONS = new int[]{Constants.PRE_AUTH, Constants.SALE,
            Constants.CANCEL, Constants.REFUND, Constants.SETTLE, Constants.CLOSE_DAY,
            Constants.PRINT_TRANS_RSP, Constants.PRINT_TOTAL_RSP, Constants.CHECK_CONNECT,
            Constants.SALE_CASH_BACK, Constants.INC_AUTH, Constants.COMPLETION};

    private final String name;
    private final String packageName;
    private final String action;
    private final Uri uri;
    /**
     * Each Protocol copies the array into its own set, so duplicate codes collapse and no two
     * entries share this set.
     */
    private final HashSet<Integer> commandTypes;

    /**
     * Private: the only instances are the ones in PROTOCOLS.
     */
    private Protocol(
            String name,
            String packageName,
            String action,
            Uri uri,
            int[] commandTypes
    ) {
        this.name = name;
        this.packageName = packageName;
        this.action = action;
        this.uri = uri;
        this.commandTypes = new HashSet<>();
        for (int type : commandTypes) this.commandTypes.add(type);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAction() {
        return action;
    }

    public Uri getURI() {
        return uri;
    }

    @Override
    public Set<Integer> getSupportedOperations() {
        // Returns the set held by this instance, not a copy.
        return commandTypes;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Double-brace initialisation: an anonymous ArrayList subclass adds the entries in its
     * initialiser, and the unmodifiable wrapper then rejects later changes. Most entries share one
     * action and URI and differ only by package name, so the package name is what tells them apart
     * at lookup.
     */
    private static final List<Protocol> PROTOCOLS = Collections.unmodifiableList(new ArrayList<Protocol>() {{
        add(new Protocol(
                "PSP",
                "ru.galtatra.basefinancialapp",
                "ru.galtatra.basefinancialapp.payment.entry",
                Uri.parse("ru_galtatra://ru.galtatra.basefinancialapp.payment.entry"),
                DEFAULT_OPERATIONS
        ));
        add(new Protocol(
                "CFT",
                "ru.galtatra.basefinancialapp.cft",
                "ru.galtatra.basefinancialapp.payment.entry",
                Uri.parse("ru_galtatra://ru.galtatra.basefinancialapp.payment.entry"),
                DEFAULT_OPERATIONS
        ));
        add(new Protocol(
                "GOLOMT",
                "ru.galtatra.basefinancialapp.golomt",
                "ru.galtatra.basefinancialapp.payment.entry",
                Uri.parse("ru_galtatra://ru.galtatra.basefinancialapp.payment.entry"),
                DEFAULT_OPERATIONS
        ));
        add(new Protocol(
                "HYPERCOM",
                "ru.galtatra.basefinancialapp.hypercom",
                "ru.galtatra.basefinancialapp.payment.entry",
                Uri.parse("ru_galtatra://ru.galtatra.basefinancialapp.payment.entry"),
                DEFAULT_OPERATIONS
        ));
        add(new Protocol(
                "OPENWAY",
                "ru.galtatra.basefinancialapp.ow",
                "ru.galtatra.basefinancialapp.payment.entry",
                Uri.parse("ru_galtatra://ru.galtatra.basefinancialapp.payment.entry"),
                DEFAULT_OPERATIONS
        ));
        add(new Protocol(
                "SMARTVISTA",
                "ru.galtatra.basefinancialapp.smartvista",
                "ru.galtatra.basefinancialapp.payment.entry",
                Uri.parse("ru_galtatra://ru.galtatra.basefinancialapp.payment.entry"),
                DEFAULT_OPERATIONS
        ));
        add(new Protocol(
                "TIETO",
                "ru.galtatra.basefinancialapp.tieto",
                "ru.galtatra.basefinancialapp.payment.entry",
                Uri.parse("ru_galtatra://ru.galtatra.basefinancialapp.payment.entry"),
                DEFAULT_OPERATIONS
        ));
        add(new Protocol(
                "SOFTPOS",
                "ru.galtatra.softposapp",
                "ru.galtatra.softposapp.payment.entry",
                Uri.parse("ru_galtatra://ru.galtatra.softposapp.payment.entry"),
                DEFAULT_OPERATIONS
        ));
        add(new Protocol(
                "COMPASS",
                "ru.galtatra.basefinancialapp.tptp",
                "ru.galtatra.basefinancialapp.payment.entry",
                Uri.parse("ru_galtatra://ru.galtatra.basefinancialapp.payment.entry"),
                DEFAULT_OPERATIONS
        ));
        add(new Protocol(
                "SMRPOS_COMPASS",
                "ru.galtatra.smrpos.tptp",
                "ru.galtatra.smrpos.payment.entry",
                Uri.parse("ru_galtatra://ru.galtatra.smrpos.payment.entry"),
                DEFAULT_OPERATIONS
        ));
    }});

    public static List<Protocol> getAvailableProtocols0(Context context) {
        ArrayList<Protocol> list = new ArrayList<>();

        // Flag 0 asks for basic package info only; the result lists the packages visible to the
        // caller.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        // Looping over the table on the outside keeps the result in table order: with the CFT and
        // SOFTPOS packages installed, the list is [CFT, SOFTPOS]. A table entry whose package is
        // not installed is skipped.
        for (Protocol protocol : PROTOCOLS) {
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(protocol.packageName)) {
                    list.add(protocol);
                }
            }
        }
        return list;
    }

    public static List<IProtocol> getAvailableProtocols(Context context) {
        // A List<Protocol> is not a List<IProtocol>, so the elements are copied into a new list of
        // the wider type.
        return new ArrayList<>(getAvailableProtocols0(context));
    }
}
