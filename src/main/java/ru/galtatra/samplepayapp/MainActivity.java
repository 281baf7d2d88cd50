/*
 * Hosts the payment screens behind a navigation drawer and turns each screen's button press into a
 * request sent through the ITransAPI from TransAPIFactory. Fragments call back through their
 * listener interfaces, and each handler builds a request and hands it to doTran, which checks
 * storage permission, calls api.doTrans and shows a ResultFragment. The reply comes back in
 * onActivityResult, where api.onResult turns it into a TransResponse for a ResultFragments screen.
 * setFragment keeps currentFragment in step with the screen, and updateToolbarButton uses it to
 * lock the drawer.
 */
package ru.galtatra.samplepayapp;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import ch.qos.logback.classic.android.BasicLogcatConfigurator;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.galtatra.opensdk.BaseRequest;
import ru.galtatra.opensdk.CancelLastTransactionMsg;
import ru.galtatra.opensdk.CancelMsg;
import ru.galtatra.opensdk.ITransAPI;
import ru.galtatra.opensdk.IntentUtil;
import ru.galtatra.opensdk.LoadKeyMsg;
import ru.galtatra.opensdk.PreAuthMsg;
import ru.galtatra.opensdk.RefundMsg;
import ru.galtatra.opensdk.SaleMsg;
import ru.galtatra.opensdk.SettleMsg;
import ru.galtatra.opensdk.TransAPIFactory;
import ru.galtatra.opensdk.TransResponse;
import ru.galtatra.opensdk.compass.RefundCompassMsg;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        PurchaseFragments.OnPurchaseInteractionListener,
        VoidFragments.OnVoidInteractionListener,
        RefundFragments.OnRefundInteractionListener,
        SettlementFragment.OnSettlementInteractionListener,
        PreAuthFragment.OnPreAuthInteractionListener
{

    /**
     * Created at the end of onCreate; it is used both to send requests and to read their results.
     */
    ITransAPI api;

    public static final String KEY_OWNER_APP = "OwnerApp";
    public static final String KEY_OWNER_CLASS = "OwnerClass";
    private final static Logger LOGGER = LoggerFactory.getLogger(MainActivity.class);
    /**
     * Request code passed with the storage permission prompt in requestForStoragePermissions.
     */
    private final static int REQUEST_PERMISSIONS = 57037;

    DrawerLayout drawer;
    Toolbar toolbar;
    ActionBarDrawerToggle toggle;
    NavigationView navigationView;

    /**
     * Request code for the outside parameter-loading activity; onActivityResult ignores replies
     * with this code and treats every other code as a transaction result.
     */
    public static final int LOAD_PARAM_REQUEST_CODE = 57038;

    /**
     * Permissions that doTran checks before it sends any request.
     */
    private static final String[] permissions = new String[]{
           Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @ Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than the parameter-loading one goes to api.onResult; the returned
        // object is cast to TransResponse and shown in a result screen, which replaces the
        // ResultFragment that doTran put up.
        if (requestCode != LOAD_PARAM_REQUEST_CODE) {
            TransResponse resp = (TransResponse) api.onResult(requestCode, resultCode, data);
            toolbar.setTitle("Result");
            setFragment(ResultFragments.newInstance(this, resp, false));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOGGER.info(getString(R.string.log_startapp));
        LOGGER.info(String.format(Locale.getDefault(), getString(R.string.nav_version), "1.0.5", BuildConfig.BUILD_TIME));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BasicLogcatConfigurator.configureDefaultContext();

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        drawer = findViewById(R.id.drawer_layout);

        toggle = new ActionBarDrawerToggle(this, drawer,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            // Opening the drawer hides the soft keyboard of the focused view; with no focused view
            // there is no window token, and nothing is hidden.
            @Override
            public void onDrawerOpened(View drawerView) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (imm != null && focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                super.onDrawerOpened(drawerView);
           }
        };

        drawer.addDrawerListener(toggle);
        // Sets the toggle icon to match the drawer's current state; onPostCreate does this again
        // after restoration.
        toggle.syncState();
        navigationView = findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(this);
        Menu menu = navigationView.getMenu();
        MenuItem nav_version= menu.findItem(R.id.nav_version);
        // The version title is formatted in the same way as the version line in AboutFragment.
        nav_version.setTitle(String.format(Locale.getDefault(), getString(R.string.nav_version), "1.0.5", BuildConfig.BUILD_TIME));

        String warn = null;

        // Without the base app, the operations group and the listed transaction items are
        // disabled, and the start screen becomes AboutFragment showing the warning instead of the
        // purchase form.
        boolean needed_app_install = IntentUtil.isBaseAppInstalled(this);
        if (!needed_app_install) {
            warn = getString(R.string.warn_missing_finapp);
            LOGGER.error("onCreate: " + warn);
            menu.setGroupEnabled(R.id.nav_operations, false);
            int[] tran_navitems = new int[] {
                    R.id.nav_purchase,
                    R.id.nav_refund,
                    R.id.nav_settlement,
                    R.id.nav_void,
                    R.id.nav_load_keys,
                    R.id.nav_load_params,
                    R.id.nav_cancel_last_transaction
            };
            for (int menuId : tran_navitems) {
                menu.findItem(menuId).setEnabled(false);
            }
        }

        OperationFragment itemFragment;
        if (needed_app_install) {
            itemFragment = PurchaseFragments.newInstance();
        } else {
            itemFragment = AboutFragment.newInstance(warn);
        }

        setFragment(itemFragment);
        // The api is created after the first screen is requested; that swap runs later, from the
        // runnable posted to the toolbar.
        api = TransAPIFactory.createTransAPI(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void showHint(String hint) {
        Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows the string as a short toast and logs it at error level together with the exception.
     */
    private void errorHint(int resId, Throwable e) {
        String hint=getString(resId);
        showHint(hint);
        if (LOGGER.isErrorEnabled()) {
            LOGGER.error(hint, e);
        }
    }


    /**
     * Starts another app's activity for a result with LOAD_PARAM_REQUEST_CODE, so onActivityResult
     * skips its reply. A className is used only together with packageName; a package alone limits
     * the intent to that package, and with neither the intent goes to whatever handles the action.
     */
    public void startExtPackageActivity(String packageName, String className, String action, String msgIfNotFound) {
        Intent intent = new Intent(action);
        if (packageName != null) {
            if (className != null) {
                intent.setClassName(packageName, className);
            } else {
                intent.setPackage(packageName);
            }
        } else if (LOGGER.isWarnEnabled() && (className != null)) {
            LOGGER.warn(String.format("startExtPackageActivity: class `%s\' given without package - ignored", className));
        }
        // A missing target shows msgIfNotFound, a denied start shows the no_permission text, and
        // any other failure shows action_failed; none of them is thrown again.
        try {
            this.startActivityForResult(intent, LOAD_PARAM_REQUEST_CODE);

        } catch (ActivityNotFoundException e) {
            showHint(msgIfNotFound);

        } catch (SecurityException e) {
            errorHint(R.string.no_permission, e);

        } catch (Throwable e) {
            errorHint(R.string.action_failed, e);
        }
    }


    /**
     * The fragment most recently passed to setFragment; it is set at once, while the view swap
     * runs later, so for a short time it can differ from what the fragment manager holds.
     */
    OperationFragment currentFragment = null;

    private void setFragment(final OperationFragment itemFragment) {
        final FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main_content);

        final FragmentTransaction ft = fm.beginTransaction();
        // The old fragment is removed and an empty placeholder goes in its place within the same
        // transaction, which is committed only inside the posted runnable.
        if (fragment != null) {
            ft.remove(fragment);
            ft.replace(R.id.main_content, new Fragment());
        }
        currentFragment = itemFragment;
        // Posting delays the real replacement, the commit, the toolbar button update and the title
        // from getOperationName until the current call has returned to the main loop.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ft.setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out);
                ft.replace(R.id.main_content, itemFragment);
                ft.commit();

                updateToolbarButton();

                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(itemFragment.getOperationName(getResources()));
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                // This check asks the fragment manager, which may still hold the previous screen
                // while a setFragment is pending, whereas updateToolbarButton checks
                // currentFragment. On result and about screens, home pops the back stack and opens
                // a new purchase form; on other screens it opens the drawer.
                if (getOperationFragment() instanceof ResultFragments
                    || getOperationFragment() instanceof ResultFragment
                    || getOperationFragment() instanceof AboutFragment) {
                    // back
                    FragmentManager fm = getSupportFragmentManager();
                    for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }
                    setFragment(PurchaseFragments.newInstance());
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
                updateToolbarButton();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the fragment in main_content only if it is an OperationFragment, and null otherwise,
     * which covers the empty placeholder from setFragment and an empty container.
     */
    OperationFragment getOperationFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
        return (fragment instanceof OperationFragment)
                ? (OperationFragment)fragment
                : null;
    }

    /**
     * Result and about screens get the home icon instead of the drawer icon and a drawer locked
     * closed; every other screen gets the drawer icon back and an unlocked drawer. It reads
     * currentFragment, so it follows the screen that setFragment last asked for.
     */
    private void updateToolbarButton() {
        if (currentFragment instanceof ResultFragment
            || currentFragment instanceof ResultFragments
            || currentFragment instanceof AboutFragment) {
            toggle.setDrawerIndicatorEnabled(false);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawer.setEnabled(false);
            toggle.syncState();
        } else {
            toggle.setDrawerIndicatorEnabled(true);
            drawer.setEnabled(true);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            toggle.syncState();
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after restoration keeps the toggle icon in step with a drawer that was open
        // before the activity was recreated.
        toggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle is passed configuration changes so it can refresh its icon.
        toggle.onConfigurationChanged(newConfig);
    }

    @ Override
    public boolean onNavigationItemSelected(@ NonNull MenuItem item) {
        // Items that need no input send their request directly, parameter loading starts an
        // outside activity, and form items switch the screen. Cancel-last, load-keys and any
        // unhandled id leave fragment null, so they return false and leave the drawer open.
        OperationFragment fragment = null;

        switch (item.getItemId()) {

            case R.id.nav_cancel_last_transaction: {
                CancelLastTransactionMsg.Request req = new CancelLastTransactionMsg.Request();
                doTran(req);
                break;

            } case R.id.nav_load_keys: {
                LoadKeyMsg.Request req = new LoadKeyMsg.Request();
                doTran(req);
                break;

            } case R.id.nav_load_params: {
                // The package is the base app that IntentUtil reports as installed; the fixed text
                // is shown as a toast if no activity answers.
                startExtPackageActivity(
                        IntentUtil.getBaseAppInstalledName(this),
                        "ru.galtatra.subapps.agent.AgentActivity",
                        "ru.galtatra.sa.UPDATE",
                        "Не найдено приложение загрузки параметров"
                );
                // Returns true without closing the drawer or changing the screen; the reply comes
                // back with LOAD_PARAM_REQUEST_CODE and is ignored.
                return true;

            } case R.id.nav_void: {
                fragment = VoidFragments.newInstance();
                break;

            } case R.id.nav_purchase: {
                fragment = PurchaseFragments.newInstance();
                break;

            } case R.id.nav_preauth: {
                fragment = PreAuthFragment.newInstance();
                break;

            } case R.id.nav_refund: {
                fragment = RefundFragments.newInstance();
                break;

            } case R.id.nav_settlement: {
                fragment = SettlementFragment.newInstance();
                break;
            }
        }

        if (fragment == null) {
            return false;
        }

        setFragment(fragment);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Without storage permission it only asks for it and returns, so the request is dropped and
     * the user has to press again after granting. Otherwise it sends the request and, even when
     * doTrans returns false, still swaps in a ResultFragment to wait for onActivityResult.
     */
    private void doTran(BaseRequest req) {
        if (!havePermissions(permissions)) {
            requestForStoragePermissions(permissions, null);
            return;
        }

        // A false return from doTrans is written to the log and shown as a long toast.
        if (!api.doTrans(req)) {
            LOGGER.error("doTran: " + getString(R.string.cant_exec_operation));
            LOGGER.error(getString(R.string.cant_exec_operation));
            Toast.makeText(this, R.string.cant_exec_operation, Toast.LENGTH_LONG).show();
        }

        // Only failures while scheduling the swap are caught here; the commit itself runs later,
        // in the posted runnable.
        try {
            ResultFragment resultFragment = new ResultFragment();
            setFragment(resultFragment);
        } catch (Exception e) {
            LOGGER.error("doTran: " + e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void onVoidInteraction(int voucherNo, long voidAmount, long originalAmount, String currency, int originalOperationType, String orgRefNo,
                                  String orgAuthCode, String phoneNumber, String mailAddress) {
        // Each form value goes to the matching CancelMsg setter, with the original operation type
        // passed to setOperType.
        CancelMsg.Request req = new CancelMsg.Request();
        req.setVoucherNo(voucherNo);
        req.setAmount(voidAmount);
        req.setOriginalAmount(originalAmount);
        req.setCurrency(currency);
        req.setOperType(originalOperationType);
        req.setOrgRefNo(orgRefNo);
        req.setAuthCode(orgAuthCode);
        req.setPhoneNumber(phoneNumber);
        req.setMailAddress(mailAddress);

        doTran(req);
    }

    @Override
    public void onRefundInteraction(long refundAmount, long origAmount, String currency, String orgRefNo,
                                    String orgAuthCode, String transactionId, String phoneNumber,
                                    String mailAddress) {

        // A non-empty transactionId selects the RefundCompassMsg request; a null or empty id falls
        // back to a plain RefundMsg with the same other fields.
        if (transactionId != null && !transactionId.isEmpty()) {
            doTransRefundCompass(refundAmount, origAmount, currency, orgRefNo, orgAuthCode, transactionId, phoneNumber, mailAddress);
            return;
        }

        RefundMsg.Request req = new RefundMsg.Request();
        req.setAmount(refundAmount);
        req.setOrgAmount(origAmount);
        req.setCurrency(currency);
        req.setOrgRefNo(orgRefNo);
        req.setAuthCode(orgAuthCode);
        req.setPhoneNumber(phoneNumber);
        req.setMailAddress(mailAddress);
        doTran(req);
    }

    /**
     * Carries the same fields as the plain refund, plus the transaction id.
     */
    private void doTransRefundCompass(long refundAmount, long origAmount, String currency, String orgRefNo,
                                      String orgAuthCode, String transactionId, String phoneNumber,
                                      String mailAddress) {

        RefundCompassMsg.Request req = new RefundCompassMsg.Request();
        req.setAmount(refundAmount);
        req.setOrgAmount(origAmount);
        req.setCurrency(currency);
        req.setTransactionId(transactionId);
        req.setOrgRefNo(orgRefNo);
        req.setAuthCode(orgAuthCode);
        req.setPhoneNumber(phoneNumber);
        req.setMailAddress(mailAddress);

        doTran(req);
    }

    @Override
    public void onPurchaseInteraction(long amount, String currencyCode, String phoneNumber,
                                      String mailAddress) {
        SaleMsg.Request req = new SaleMsg.Request();
        req.setAmount(amount);
        req.setCurrencyCode(currencyCode);
        req.setPhoneNumber(phoneNumber);
        req.setMailAddress(mailAddress);

        doTran(req);
    }

    @Override
    public void onPreAuthInteraction(long amount, int currencyCode) {
        PreAuthMsg.Request req = new PreAuthMsg.Request();
        req.setAmount(amount);
        // The currency arrives as an int and is turned back into its decimal text, so form text
        // "0643" arrives as 643 and is sent as "643".
        req.setCurrencyCode(String.valueOf(currencyCode));

        doTran(req);
    }

    @Override
    public void onSettlementInteraction() {
        // Settlement needs no input, so an empty SettleMsg request is sent.
        SettleMsg.Request req = new SettleMsg.Request();
        doTran(req);
    }

    @ Override
    public void onBackPressed() {
        // On a result screen, back opens a new purchase form; on any other screen, including the
        // about screen, a dialog asks for confirmation and only yes finishes the activity. super
        // is never called, so back never pops fragments here.
        if (currentFragment instanceof ResultFragments
                || currentFragment instanceof ResultFragment) {
            setFragment(PurchaseFragments.newInstance());
            return;
        }
        Log.d("TG", "navigationView.isActivated(): " + navigationView.isActivated());
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.closing))
                .setMessage(getString(R.string.request_on_exit))
                .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }
                })
                .setNegativeButton(getString(android.R.string.no), null)
                .show();
    }



    /**
     * The prompt is answered asynchronously; this returns at once, and doTran gives up on its
     * operation.
     */
    private void  requestForStoragePermissions(String[] permissions, Runnable whenGiven) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Waiting for requested permission");
        }
    }


    /**
     * True only when every non-null permission is granted; null entries are skipped, the first
     * missing one is logged and ends the check, and an empty array counts as granted.
     */
    private boolean havePermissions(String[] permissions) {
        for (String permission : permissions) {
            if ((permission != null)
                    && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn(String.format("Got no %s permission", permission));
                }
                return false;
            }
        }
        return true;

    }

}
