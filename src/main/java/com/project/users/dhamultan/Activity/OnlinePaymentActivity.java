/*
 * Shows a payment form with up to ten amount rows, one for each payment type the server returns
 * for the application id in the launching intent, keeps a running total of those rows, and submits
 * the amounts to request a challan. onCreate binds the views and requests the payment types. When
 * Constants.isOnline is false it also requests an instruction list, which is shown in a dialog.
 * Every request passes this activity as its listener, so all replies arrive in onNetworkResponse,
 * which switches on the call name. The payment-types reply sets size, reveals the matching rows
 * and appends the types to paymentModelArrayList, and the submit button later reads size and that
 * list to pair each row's amount with its type. A 302 status on the payment-types or challan
 * request renews the login token and then repeats whichever request size points to, while one
 * shared progressDialog is shown before each request and dismissed when its reply is handled.
 */
package com.project.users.dhamultan.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Adapter.DesiredPaymentsAdapter;
import com.project.users.dhamultan.Adapter.DialogueInfoAdapter;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.ChallanFormParams;
import com.project.users.dhamultan.Models.ChallanFormResponse;
import com.project.users.dhamultan.Models.DesiredPaymentModel;
import com.project.users.dhamultan.Models.Field;
import com.project.users.dhamultan.Models.InfoDialogueResponse;
import com.project.users.dhamultan.Models.InstructionsForChallanGeneration;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.Models.UnifiedChallanParam;
import com.project.users.dhamultan.Models.UnifiedChallanResponse;
import com.project.users.dhamultan.Models.User;
import com.project.users.dhamultan.Models.WebTokenParam;
import com.project.users.dhamultan.Models.WebTokenResponse;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements INetworkResponseListener so each ApiCalls request made here can take this activity as
 * its listener. None of the request methods returns a result; each one only starts a call, and
 * every outcome (rows shown, next screen, dialog, token saved) is applied later in
 * onNetworkResponse.
 */
public class OnlinePaymentActivity extends AppCompatActivity implements INetworkResponseListener {

    /**
     * Shown by each request method and dismissed while the reply is handled. onCreate makes it
     * non-cancelable. tokenRefresh replaces it with a new cancelable instance, so after a renewal
     * the back key can hide the spinner while a request is still running.
     */
    ProgressDialog progressDialog;
    /**
     * Created empty in onCreate and given to DialogueInfoAdapter as its starting list. The
     * instructions from the reply are passed to the adapter separately through updateidlist and
     * are not added to this field.
     */
    private List<InstructionsForChallanGeneration> infoDialogueList;
    /**
     * Hidden until a 200 payment-types reply arrives, then shown. A click calls getChallanFormApi.
     */
    private AppCompatButton submitPayment;
    /**
     * title0 to title9 are the labels of rows 0 to 9. The payment-types reply writes item i's
     * payment title into title i.
     */
    private TextView title0, title1, title2, title3, title4, title5, title6, title7, title8, title9, titleTotal;
    /**
     * Containers for rows 0 to 9 and for the total row. The payment-types reply sets rows 0 to n-1
     * and layTotal visible and does not change the visibility of the other rows.
     */
    private LinearLayout lay0, lay1, lay2, lay3, lay4, lay5, lay6, lay7, lay8, lay9, layTotal;
    /**
     * Starts empty and is replaced from the MEMBER_ID intent extra in onCreate. It is sent as the
     * member id of every challan form request.
     */
    private String member_id = "";
    /**
     * Starts empty and is replaced from the APP_ID intent extra in onCreate. It selects which
     * payment types getUnifiedChallan loads, both at start and after a token renewal while size is
     * 0.
     */
    private String app_id = "";
    /**
     * Holds the token from a 200 WebToken reply. It stays empty until a getWebToken request
     * succeeds.
     */
    private String webToken = "";
    /**
     * Second list handed to DesiredPaymentsAdapter together with paymentModelArrayList. It is
     * created empty in onCreate.
     */
    private ArrayList<DesiredPaymentModel> modelArrayList;
    private DesiredPaymentsAdapter paymentsAdapter;
    /**
     * Adapter for the instruction dialog's list. It is reassigned each time an InfoDialogue reply
     * builds a new dialog.
     */
    private DialogueInfoAdapter rvAdapter;
    /**
     * Reused Field list for the challan request. getChallanFormApi clears it before refilling it,
     * so a second submit or a retry after token renewal does not send the earlier Fields again.
     */
    private ArrayList<Field> list;
    /**
     * Number of payment types in the last 200 payment-types reply, and 0 until one arrives.
     * getChallanFormApi uses it to decide how many rows to send. The TokenRefresh case uses 0 to
     * choose between reloading the types and resubmitting the form.
     */
    private int size = 0;
    /**
     * Heading above the form. It is hidden until the payment-types reply sets it visible.
     */
    private TextView heading;
    /**
     * Amount inputs for rows 0 to 9, paired by index with the row labels and the payment types.
     * amount_etTotal shows the sum the text watchers compute and is not sent with the form.
     */
    private EditText amount_et0, amount_et1, amount_et2, amount_et3, amount_et4, amount_et5, amount_et6, amount_et7, amount_et8, amount_et9, amount_etTotal;


    /**
     * Payment types in server order. Index i is the type whose title appears in row i and whose
     * typeof value goes into Field i on submit. The same list object is passed to paymentsAdapter
     * in onCreate.
     */
    private ArrayList<UnifiedChallanResponse> paymentModelArrayList;
    /**
     * Recycler for DesiredPaymentsAdapter, bound in initViews. It is separate from the recycler
     * the instruction dialog looks up inside its own layout.
     */
    private RecyclerView recyclerView;
    /**
     * Assigned in tokenRefresh, which reads the stored username from it for the renewal request.
     */
    private SharedPreferenceHelper sharedPreferenceHelper;

    /**
     * The order inside onCreate matters. Views must be bound before any field is touched, the
     * progress dialog must exist before the first request shows it, and the lists must exist
     * before the adapter and the reply handling use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById only searches the current
        // content view.
        setContentView(R.layout.activity_online_payment);
        initViews();
        // The dialog is non-cancelable, so the back key cannot hide it while the first request is
        // running. The message text is the same one tokenRefresh uses for its replacement dialog.
        progressDialog = new ProgressDialog(OnlinePaymentActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        // Each list is created once here and reused. paymentModelArrayList in particular must
        // exist before the payment-types reply calls addAll on it.
        list = new ArrayList<>();
        paymentModelArrayList = new ArrayList<>();
        infoDialogueList = new ArrayList<>();
        modelArrayList = new ArrayList<>();

        // Reads the two ids the launching screen supplies. app_id is needed at once for the
        // payment-types request, while member_id is only read when the form is submitted.
        if (getIntent() != null) {
            app_id = getIntent().getStringExtra("APP_ID");
            member_id = getIntent().getStringExtra("MEMBER_ID");
            Log.e("member_id", member_id);
            Log.e("app_id", app_id);
        }
        //  Getting Unified Challan Call
        getUnifiedChallan(app_id);

        // The recycler uses a vertical LinearLayoutManager. It declares a fixed size, so adapter
        // content changes do not resize the recycler itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(OnlinePaymentActivity.this));
        recyclerView.setHasFixedSize(true);
        // The adapter is constructed with the activity's own list fields, including
        // paymentModelArrayList, which the payment-types reply fills later.
        paymentsAdapter = new DesiredPaymentsAdapter(OnlinePaymentActivity.this, paymentModelArrayList, modelArrayList);
        recyclerView.setAdapter(paymentsAdapter);


        // The request is built from whatever the rows hold at click time. If the payment types
        // have not arrived yet, size is still 0, no branch in getChallanFormApi matches, and an
        // empty field list is sent.
        submitPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChallanFormApi();
            }
        });

        // The instruction list is requested only when Constants.isOnline is false, and that flag
        // also chooses the screen that follows a successful challan. Both startup requests use the
        // same progressDialog, so the first reply handled dismisses it.
        if (!Constants.isOnline) {
            getInfoAPI();
        }

        // Each of the ten amount fields gets a watcher that recomputes the whole total from all
        // ten fields instead of adjusting it by the changed text. After any edit, including a
        // deletion, the total matches what the fields currently parse to.
        amount_et0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {
                // All ten values start at 0 on each call. An amount keeps 0 when its field fails
                // to parse, so an empty or hidden row adds nothing.
                Long amount0 = 0l, amount1 = 0l, amount2 = 0l, amount3 = 0l, amount4 = 0l, amount5 = 0l, amount6 = 0l, amount7 = 0l, amount8 = 0l, amount9 = 0l;
                // Long.valueOf throws NumberFormatException for empty text, a lone minus sign or a
                // number outside the long range, and the catch leaves that amount at 0. Example:
                // fields "150", "" and "20" with the rest empty give 150 + 0 + 20 = 170.
                try {
                    amount0 = Long.valueOf(amount_et0.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount1 = Long.valueOf(amount_et1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount2 = Long.valueOf(amount_et2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount3 = Long.valueOf(amount_et3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount4 = Long.valueOf(amount_et4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount5 = Long.valueOf(amount_et5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount6 = Long.valueOf(amount_et6.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount7 = Long.valueOf(amount_et7.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount8 = Long.valueOf(amount_et8.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount9 = Long.valueOf(amount_et9.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // The boxed Longs are unboxed for the addition, and the sum is joined with an
                    // empty string to give setText a String. Writing the total does not trigger
                    // this watcher again, because no watcher is attached to amount_etTotal.
                    Long ans = amount0 + amount1 + amount2 + amount3 + amount4 + amount5 + amount6 + amount7 + amount8 + amount9;
                    amount_etTotal.setText(ans + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // All the work happens in onTextChanged, where getText() already returns the edited
            // text, so nothing is left for this callback.
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Watcher for the second row. It reads the EditText fields instead of its CharSequence
        // argument, which is why the same body works no matter which row changed.
        amount_et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {
                // The values are reset on every call, so a field cleared since the last keystroke
                // drops out of the sum.
                Long amount0 = 0l, amount1 = 0l, amount2 = 0l, amount3 = 0l, amount4 = 0l, amount5 = 0l, amount6 = 0l, amount7 = 0l, amount8 = 0l, amount9 = 0l;
                try {
                    amount0 = Long.valueOf(amount_et0.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount1 = Long.valueOf(amount_et1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                try {
                    amount2 = Long.valueOf(amount_et2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount3 = Long.valueOf(amount_et3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount4 = Long.valueOf(amount_et4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount5 = Long.valueOf(amount_et5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount6 = Long.valueOf(amount_et6.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount7 = Long.valueOf(amount_et7.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount8 = Long.valueOf(amount_et8.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount9 = Long.valueOf(amount_et9.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // Example: rows "1000" and "250" give 1250 here. Clearing row two makes the
                    // next call show 1000.
                    Long ans = amount0 + amount1 + amount2 + amount3 + amount4 + amount5 + amount6 + amount7 + amount8 + amount9;
                    amount_etTotal.setText(ans + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Nothing remains to do once the text has changed, because the total was already
            // written in onTextChanged.
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Watcher for the third row. The total depends only on the ten field texts, so the order
        // in which rows are filled does not change the result.
        amount_et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {
                // Fresh zeros on each call mean no state is carried between keystrokes or between
                // watchers.
                Long amount0 = 0l, amount1 = 0l, amount2 = 0l, amount3 = 0l, amount4 = 0l, amount5 = 0l, amount6 = 0l, amount7 = 0l, amount8 = 0l, amount9 = 0l;
                try {
                    amount0 = Long.valueOf(amount_et0.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount1 = Long.valueOf(amount_et1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount2 = Long.valueOf(amount_et2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount3 = Long.valueOf(amount_et3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount4 = Long.valueOf(amount_et4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount5 = Long.valueOf(amount_et5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount6 = Long.valueOf(amount_et6.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount7 = Long.valueOf(amount_et7.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount8 = Long.valueOf(amount_et8.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount9 = Long.valueOf(amount_et9.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // The long addition wraps around without an error if the sum passes the long
                    // maximum. A single field beyond that range fails to parse instead and counts
                    // as 0.
                    Long ans = amount0 + amount1 + amount2 + amount3 + amount4 + amount5 + amount6 + amount7 + amount8 + amount9;
                    amount_etTotal.setText(ans + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Left empty for the same reason as in the other watchers: the total is already
            // written in onTextChanged.
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watcher for the fourth row. It has the same effect as the other nine, so a change in row
        // 3 updates the same total field.
        amount_et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {
                // Each local starts at 0 so that a row without valid text contributes nothing.
                Long amount0 = 0l, amount1 = 0l, amount2 = 0l, amount3 = 0l, amount4 = 0l, amount5 = 0l, amount6 = 0l, amount7 = 0l, amount8 = 0l, amount9 = 0l;
                try {
                    amount0 = Long.valueOf(amount_et0.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount1 = Long.valueOf(amount_et1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount2 = Long.valueOf(amount_et2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount3 = Long.valueOf(amount_et3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount4 = Long.valueOf(amount_et4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount5 = Long.valueOf(amount_et5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount6 = Long.valueOf(amount_et6.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount7 = Long.valueOf(amount_et7.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount8 = Long.valueOf(amount_et8.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount9 = Long.valueOf(amount_et9.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // Example: rows "300", "abc" and "45" give 345, because "abc" fails to parse
                    // and counts as 0.
                    Long ans = amount0 + amount1 + amount2 + amount3 + amount4 + amount5 + amount6 + amount7 + amount8 + amount9;
                    amount_etTotal.setText(ans + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // No post-change work is needed.
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watcher for the fifth row. Rows with no payment type behind them are still read here and
        // contribute 0 while they are empty.
        amount_et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {
                // Zero defaults again, which keeps an untouched row out of the total.
                Long amount0 = 0l, amount1 = 0l, amount2 = 0l, amount3 = 0l, amount4 = 0l, amount5 = 0l, amount6 = 0l, amount7 = 0l, amount8 = 0l, amount9 = 0l;
                try {
                    amount0 = Long.valueOf(amount_et0.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount1 = Long.valueOf(amount_et1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount2 = Long.valueOf(amount_et2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount3 = Long.valueOf(amount_et3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount4 = Long.valueOf(amount_et4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount5 = Long.valueOf(amount_et5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount6 = Long.valueOf(amount_et6.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount7 = Long.valueOf(amount_et7.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount8 = Long.valueOf(amount_et8.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount9 = Long.valueOf(amount_et9.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // Example: five rows of "100" each give 500. Deleting one digit from a row,
                    // leaving "10", makes the next call show 410.
                    Long ans = amount0 + amount1 + amount2 + amount3 + amount4 + amount5 + amount6 + amount7 + amount8 + amount9;
                    amount_etTotal.setText(ans + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Nothing runs after the change, for the same reason as in the other watchers.
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watcher for the sixth row. It reads all ten fields, not only amount_et5.
        amount_et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {
                // Each call rebuilds the ten values from the fields, so no earlier total is
                // reused.
                Long amount0 = 0l, amount1 = 0l, amount2 = 0l, amount3 = 0l, amount4 = 0l, amount5 = 0l, amount6 = 0l, amount7 = 0l, amount8 = 0l, amount9 = 0l;
                try {
                    amount0 = Long.valueOf(amount_et0.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount1 = Long.valueOf(amount_et1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount2 = Long.valueOf(amount_et2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount3 = Long.valueOf(amount_et3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount4 = Long.valueOf(amount_et4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount5 = Long.valueOf(amount_et5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount6 = Long.valueOf(amount_et6.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount7 = Long.valueOf(amount_et7.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount8 = Long.valueOf(amount_et8.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount9 = Long.valueOf(amount_et9.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // Example: only row 5 filled with "7500" gives a total of 7500, since the
                    // other nine parse failures leave 0.
                    Long ans = amount0 + amount1 + amount2 + amount3 + amount4 + amount5 + amount6 + amount7 + amount8 + amount9;
                    amount_etTotal.setText(ans + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watcher for the seventh row. Its effect is identical to the other watchers.
        amount_et6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {
                // Starting every amount at 0 covers the rows whose text cannot be parsed.
                Long amount0 = 0l, amount1 = 0l, amount2 = 0l, amount3 = 0l, amount4 = 0l, amount5 = 0l, amount6 = 0l, amount7 = 0l, amount8 = 0l, amount9 = 0l;
                try {
                    amount0 = Long.valueOf(amount_et0.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount1 = Long.valueOf(amount_et1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount2 = Long.valueOf(amount_et2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount3 = Long.valueOf(amount_et3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount4 = Long.valueOf(amount_et4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount5 = Long.valueOf(amount_et5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount6 = Long.valueOf(amount_et6.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount7 = Long.valueOf(amount_et7.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount8 = Long.valueOf(amount_et8.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount9 = Long.valueOf(amount_et9.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // Example: "12" in row 0 and "8" in row 6 show 20.
                    Long ans = amount0 + amount1 + amount2 + amount3 + amount4 + amount5 + amount6 + amount7 + amount8 + amount9;
                    amount_etTotal.setText(ans + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watcher for the eighth row. It updates the same total as the others.
        amount_et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {
                // Each of the ten locals starts at zero before parsing.
                Long amount0 = 0l, amount1 = 0l, amount2 = 0l, amount3 = 0l, amount4 = 0l, amount5 = 0l, amount6 = 0l, amount7 = 0l, amount8 = 0l, amount9 = 0l;
                try {
                    amount0 = Long.valueOf(amount_et0.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount1 = Long.valueOf(amount_et1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount2 = Long.valueOf(amount_et2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount3 = Long.valueOf(amount_et3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount4 = Long.valueOf(amount_et4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount5 = Long.valueOf(amount_et5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount6 = Long.valueOf(amount_et6.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount7 = Long.valueOf(amount_et7.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount8 = Long.valueOf(amount_et8.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount9 = Long.valueOf(amount_et9.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // Example: rows 0 to 7 holding "1" to "8" sum to 36.
                    Long ans = amount0 + amount1 + amount2 + amount3 + amount4 + amount5 + amount6 + amount7 + amount8 + amount9;
                    amount_etTotal.setText(ans + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watcher for the ninth row.
        amount_et8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {
                // Zero defaults mean a blank ninth row leaves the sum unchanged.
                Long amount0 = 0l, amount1 = 0l, amount2 = 0l, amount3 = 0l, amount4 = 0l, amount5 = 0l, amount6 = 0l, amount7 = 0l, amount8 = 0l, amount9 = 0l;
                try {
                    amount0 = Long.valueOf(amount_et0.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount1 = Long.valueOf(amount_et1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount2 = Long.valueOf(amount_et2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount3 = Long.valueOf(amount_et3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount4 = Long.valueOf(amount_et4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount5 = Long.valueOf(amount_et5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount6 = Long.valueOf(amount_et6.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount7 = Long.valueOf(amount_et7.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount8 = Long.valueOf(amount_et8.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount9 = Long.valueOf(amount_et9.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // Example: "999" in row 8 and "1" in row 0 show 1000.
                    Long ans = amount0 + amount1 + amount2 + amount3 + amount4 + amount5 + amount6 + amount7 + amount8 + amount9;
                    amount_etTotal.setText(ans + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watcher for the tenth and last amount row. The total field itself has no watcher.
        amount_et9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {
                // All ten amounts are parsed afresh here as in the other watchers.
                Long amount0 = 0l, amount1 = 0l, amount2 = 0l, amount3 = 0l, amount4 = 0l, amount5 = 0l, amount6 = 0l, amount7 = 0l, amount8 = 0l, amount9 = 0l;
                try {
                    amount0 = Long.valueOf(amount_et0.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount1 = Long.valueOf(amount_et1.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount2 = Long.valueOf(amount_et2.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount3 = Long.valueOf(amount_et3.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount4 = Long.valueOf(amount_et4.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount5 = Long.valueOf(amount_et5.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount6 = Long.valueOf(amount_et6.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount7 = Long.valueOf(amount_et7.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount8 = Long.valueOf(amount_et8.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    amount9 = Long.valueOf(amount_et9.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    // Example: all ten rows holding "10" give 100.
                    Long ans = amount0 + amount1 + amount2 + amount3 + amount4 + amount5 + amount6 + amount7 + amount8 + amount9;
                    amount_etTotal.setText(ans + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Left empty like the other nine afterTextChanged callbacks.
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the spinner and requests the instruction messages with a UnifiedChallanParam on which
     * no field is set. The reply reaches onNetworkResponse, where the InfoDialogue case expects an
     * InfoDialogueResponse and builds the dialog from it.
     */
    private void getInfoAPI() {
        progressDialog.show();
        UnifiedChallanParam param = new UnifiedChallanParam();
        ApiCalls.getInstance(this.getApplicationContext()).InfoDialogueApi("dialogueMessages", param, this);

    }

    /**
     * Builds the challan request from the first size rows. Row i becomes a Field with the typeof
     * value of payment type i and the text of amount field i, with "0" in place of an empty field.
     * Example: size 3 with rows "500", "" and "250" sends three Fields with amounts "500", "0" and
     * "250" for types 0, 1 and 2. When size is 0 or above 10, no branch matches and the list is
     * sent empty.
     */
    private void getChallanFormApi() {
        progressDialog.show();
        // The member id from the intent goes on every request, whatever rows are sent.
        ChallanFormParams params = new ChallanFormParams();
        params.setMemberId(member_id);
        // Ten Field objects are created on every call. Only the first size of them are filled and
        // added to the list.
        Field obj0 = new Field();
        Field obj1 = new Field();
        Field obj2 = new Field();
        Field obj3 = new Field();
        Field obj4 = new Field();
        Field obj5 = new Field();
        Field obj6 = new Field();
        Field obj7 = new Field();
        Field obj8 = new Field();
        Field obj9 = new Field();
        // The list is cleared first because it is a field reused across submits and across the
        // retry after token renewal. Without this step a second submit would also carry the
        // earlier Fields.
        list.clear();
        // At most one of the following size branches runs, and each repeats the same per-row steps
        // for rows 0 to size-1 in order.
        if (size == 1) {

            // toString() is called on getTypeof(), so that value must not be null. Index 0 here
            // matches row 0, because both come from the same reply in the same order.
            obj0.setPaymentTypeID(paymentModelArrayList.get(0).getTypeof().toString());
            // Only an exactly empty string becomes "0". Any other text, such as spaces, is sent as
            // typed without being parsed.
            if (amount_et0.getText().toString().equals("")) {
                obj0.setAmount("0");
            } else {
                obj0.setAmount(amount_et0.getText().toString());
            }

            list.add(obj0);

        }
        // Two payment types: rows 0 and 1 are sent in that order.
        if (size == 2) {
            obj0.setPaymentTypeID(paymentModelArrayList.get(0).getTypeof().toString());
            if (amount_et0.getText().toString().equals("")) {
                obj0.setAmount("0");
            } else {
                obj0.setAmount(amount_et0.getText().toString());
            }
            list.add(obj0);

            obj1.setPaymentTypeID(paymentModelArrayList.get(1).getTypeof().toString());

            if (amount_et1.getText().toString().equals("")) {
                obj1.setAmount("0");
            } else {
                obj1.setAmount(amount_et1.getText().toString());
            }
            list.add(obj1);

        }
        // Three types. The third Field reads amount_et2 and type index 2, so the row index and the
        // list index stay equal.
        if (size == 3) {
            obj0.setPaymentTypeID(paymentModelArrayList.get(0).getTypeof().toString());
            if (amount_et0.getText().toString().equals("")) {
                obj0.setAmount("0");
            } else {
                obj0.setAmount(amount_et0.getText().toString());
            }
            list.add(obj0);

            obj1.setPaymentTypeID(paymentModelArrayList.get(1).getTypeof().toString());

            if (amount_et1.getText().toString().equals("")) {
                obj1.setAmount("0");
            } else {
                obj1.setAmount(amount_et1.getText().toString());
            }
            list.add(obj1);

            obj2.setPaymentTypeID(paymentModelArrayList.get(2).getTypeof().toString());

            if (amount_et2.getText().toString().equals("")) {
                obj2.setAmount("0");
            } else {
                obj2.setAmount(amount_et2.getText().toString());
            }
            list.add(obj2);


        }
        // Four types: rows 0 to 3 are sent, and amount_et4 to amount_et9 are ignored.
        if (size == 4) {
            obj0.setPaymentTypeID(paymentModelArrayList.get(0).getTypeof().toString());
            if (amount_et0.getText().toString().equals("")) {
                obj0.setAmount("0");
            } else {
                obj0.setAmount(amount_et0.getText().toString());
            }
            list.add(obj0);

            obj1.setPaymentTypeID(paymentModelArrayList.get(1).getTypeof().toString());

            if (amount_et1.getText().toString().equals("")) {
                obj1.setAmount("0");
            } else {
                obj1.setAmount(amount_et1.getText().toString());
            }
            list.add(obj1);

            obj2.setPaymentTypeID(paymentModelArrayList.get(2).getTypeof().toString());

            if (amount_et2.getText().toString().equals("")) {
                obj2.setAmount("0");
            } else {
                obj2.setAmount(amount_et2.getText().toString());
            }
            list.add(obj2);

            obj3.setPaymentTypeID(paymentModelArrayList.get(3).getTypeof().toString());

            if (amount_et3.getText().toString().equals("")) {
                obj3.setAmount("0");
            } else {
                obj3.setAmount(amount_et3.getText().toString());
            }
            list.add(obj3);



        }
        // Five types: rows 0 to 4 are sent.
        if (size == 5) {
            obj0.setPaymentTypeID(paymentModelArrayList.get(0).getTypeof().toString());
            if (amount_et0.getText().toString().equals("")) {
                obj0.setAmount("0");
            } else {
                obj0.setAmount(amount_et0.getText().toString());
            }
            list.add(obj0);

            obj1.setPaymentTypeID(paymentModelArrayList.get(1).getTypeof().toString());

            if (amount_et1.getText().toString().equals("")) {
                obj1.setAmount("0");
            } else {
                obj1.setAmount(amount_et1.getText().toString());
            }
            list.add(obj1);

            obj2.setPaymentTypeID(paymentModelArrayList.get(2).getTypeof().toString());

            if (amount_et2.getText().toString().equals("")) {
                obj2.setAmount("0");
            } else {
                obj2.setAmount(amount_et2.getText().toString());
            }
            list.add(obj2);

            obj3.setPaymentTypeID(paymentModelArrayList.get(3).getTypeof().toString());

            if (amount_et3.getText().toString().equals("")) {
                obj3.setAmount("0");
            } else {
                obj3.setAmount(amount_et3.getText().toString());
            }
            list.add(obj3);

            obj4.setPaymentTypeID(paymentModelArrayList.get(4).getTypeof().toString());

            if (amount_et4.getText().toString().equals("")) {
                obj4.setAmount("0");
            } else {
                obj4.setAmount(amount_et4.getText().toString());
            }
            list.add(obj4);



        }
        // Six types: rows 0 to 5 are sent.
        if (size == 6) {
            obj0.setPaymentTypeID(paymentModelArrayList.get(0).getTypeof().toString());
            if (amount_et0.getText().toString().equals("")) {
                obj0.setAmount("0");
            } else {
                obj0.setAmount(amount_et0.getText().toString());
            }
            list.add(obj0);

            obj1.setPaymentTypeID(paymentModelArrayList.get(1).getTypeof().toString());

            if (amount_et1.getText().toString().equals("")) {
                obj1.setAmount("0");
            } else {
                obj1.setAmount(amount_et1.getText().toString());
            }
            list.add(obj1);

            obj2.setPaymentTypeID(paymentModelArrayList.get(2).getTypeof().toString());

            if (amount_et2.getText().toString().equals("")) {
                obj2.setAmount("0");
            } else {
                obj2.setAmount(amount_et2.getText().toString());
            }
            list.add(obj2);

            obj3.setPaymentTypeID(paymentModelArrayList.get(3).getTypeof().toString());

            if (amount_et3.getText().toString().equals("")) {
                obj3.setAmount("0");
            } else {
                obj3.setAmount(amount_et3.getText().toString());
            }
            list.add(obj3);

            obj4.setPaymentTypeID(paymentModelArrayList.get(4).getTypeof().toString());

            if (amount_et4.getText().toString().equals("")) {
                obj4.setAmount("0");
            } else {
                obj4.setAmount(amount_et4.getText().toString());
            }
            list.add(obj4);

            obj5.setPaymentTypeID(paymentModelArrayList.get(5).getTypeof().toString());

            if (amount_et5.getText().toString().equals("")) {
                obj5.setAmount("0");
            } else {
                obj5.setAmount(amount_et5.getText().toString());
            }
            list.add(obj5);



        }
        // Seven types: rows 0 to 6 are sent.
        if (size == 7) {
            obj0.setPaymentTypeID(paymentModelArrayList.get(0).getTypeof().toString());
            if (amount_et0.getText().toString().equals("")) {
                obj0.setAmount("0");
            } else {
                obj0.setAmount(amount_et0.getText().toString());
            }
            list.add(obj0);

            obj1.setPaymentTypeID(paymentModelArrayList.get(1).getTypeof().toString());

            if (amount_et1.getText().toString().equals("")) {
                obj1.setAmount("0");
            } else {
                obj1.setAmount(amount_et1.getText().toString());
            }
            list.add(obj1);

            obj2.setPaymentTypeID(paymentModelArrayList.get(2).getTypeof().toString());

            if (amount_et2.getText().toString().equals("")) {
                obj2.setAmount("0");
            } else {
                obj2.setAmount(amount_et2.getText().toString());
            }
            list.add(obj2);

            obj3.setPaymentTypeID(paymentModelArrayList.get(3).getTypeof().toString());

            if (amount_et3.getText().toString().equals("")) {
                obj3.setAmount("0");
            } else {
                obj3.setAmount(amount_et3.getText().toString());
            }
            list.add(obj3);

            obj4.setPaymentTypeID(paymentModelArrayList.get(4).getTypeof().toString());

            if (amount_et4.getText().toString().equals("")) {
                obj4.setAmount("0");
            } else {
                obj4.setAmount(amount_et4.getText().toString());
            }
            list.add(obj4);

            obj5.setPaymentTypeID(paymentModelArrayList.get(5).getTypeof().toString());

            if (amount_et5.getText().toString().equals("")) {
                obj5.setAmount("0");
            } else {
                obj5.setAmount(amount_et5.getText().toString());
            }
            list.add(obj5);

            obj6.setPaymentTypeID(paymentModelArrayList.get(6).getTypeof().toString());

            if (amount_et6.getText().toString().equals("")) {
                obj6.setAmount("0");
            } else {
                obj6.setAmount(amount_et6.getText().toString());
            }
            list.add(obj6);



        }
        // Eight types: rows 0 to 7 are sent.
        if (size == 8) {
            obj0.setPaymentTypeID(paymentModelArrayList.get(0).getTypeof().toString());
            if (amount_et0.getText().toString().equals("")) {
                obj0.setAmount("0");
            } else {
                obj0.setAmount(amount_et0.getText().toString());
            }
            list.add(obj0);

            obj1.setPaymentTypeID(paymentModelArrayList.get(1).getTypeof().toString());

            if (amount_et1.getText().toString().equals("")) {
                obj1.setAmount("0");
            } else {
                obj1.setAmount(amount_et1.getText().toString());
            }
            list.add(obj1);

            obj2.setPaymentTypeID(paymentModelArrayList.get(2).getTypeof().toString());

            if (amount_et2.getText().toString().equals("")) {
                obj2.setAmount("0");
            } else {
                obj2.setAmount(amount_et2.getText().toString());
            }
            list.add(obj2);

            obj3.setPaymentTypeID(paymentModelArrayList.get(3).getTypeof().toString());

            if (amount_et3.getText().toString().equals("")) {
                obj3.setAmount("0");
            } else {
                obj3.setAmount(amount_et3.getText().toString());
            }
            list.add(obj3);

            obj4.setPaymentTypeID(paymentModelArrayList.get(4).getTypeof().toString());

            if (amount_et4.getText().toString().equals("")) {
                obj4.setAmount("0");
            } else {
                obj4.setAmount(amount_et4.getText().toString());
            }
            list.add(obj4);

            obj5.setPaymentTypeID(paymentModelArrayList.get(5).getTypeof().toString());

            if (amount_et5.getText().toString().equals("")) {
                obj5.setAmount("0");
            } else {
                obj5.setAmount(amount_et5.getText().toString());
            }
            list.add(obj5);

            obj6.setPaymentTypeID(paymentModelArrayList.get(6).getTypeof().toString());

            if (amount_et6.getText().toString().equals("")) {
                obj6.setAmount("0");
            } else {
                obj6.setAmount(amount_et6.getText().toString());
            }
            list.add(obj6);

            obj7.setPaymentTypeID(paymentModelArrayList.get(7).getTypeof().toString());

            if (amount_et7.getText().toString().equals("")) {
                obj7.setAmount("0");
            } else {
                obj7.setAmount(amount_et7.getText().toString());
            }
            list.add(obj7);



        }
        // Nine types: rows 0 to 8 are sent, and only amount_et9 is left out.
        if (size == 9) {
            obj0.setPaymentTypeID(paymentModelArrayList.get(0).getTypeof().toString());
            if (amount_et0.getText().toString().equals("")) {
                obj0.setAmount("0");
            } else {
                obj0.setAmount(amount_et0.getText().toString());
            }
            list.add(obj0);

            obj1.setPaymentTypeID(paymentModelArrayList.get(1).getTypeof().toString());

            if (amount_et1.getText().toString().equals("")) {
                obj1.setAmount("0");
            } else {
                obj1.setAmount(amount_et1.getText().toString());
            }
            list.add(obj1);

            obj2.setPaymentTypeID(paymentModelArrayList.get(2).getTypeof().toString());

            if (amount_et2.getText().toString().equals("")) {
                obj2.setAmount("0");
            } else {
                obj2.setAmount(amount_et2.getText().toString());
            }
            list.add(obj2);

            obj3.setPaymentTypeID(paymentModelArrayList.get(3).getTypeof().toString());

            if (amount_et3.getText().toString().equals("")) {
                obj3.setAmount("0");
            } else {
                obj3.setAmount(amount_et3.getText().toString());
            }
            list.add(obj3);

            obj4.setPaymentTypeID(paymentModelArrayList.get(4).getTypeof().toString());

            if (amount_et4.getText().toString().equals("")) {
                obj4.setAmount("0");
            } else {
                obj4.setAmount(amount_et4.getText().toString());
            }
            list.add(obj4);

            obj5.setPaymentTypeID(paymentModelArrayList.get(5).getTypeof().toString());

            if (amount_et5.getText().toString().equals("")) {
                obj5.setAmount("0");
            } else {
                obj5.setAmount(amount_et5.getText().toString());
            }
            list.add(obj5);

            obj6.setPaymentTypeID(paymentModelArrayList.get(6).getTypeof().toString());

            if (amount_et6.getText().toString().equals("")) {
                obj6.setAmount("0");
            } else {
                obj6.setAmount(amount_et6.getText().toString());
            }
            list.add(obj6);

            obj7.setPaymentTypeID(paymentModelArrayList.get(7).getTypeof().toString());

            if (amount_et7.getText().toString().equals("")) {
                obj7.setAmount("0");
            } else {
                obj7.setAmount(amount_et7.getText().toString());
            }
            list.add(obj7);

            obj8.setPaymentTypeID(paymentModelArrayList.get(8).getTypeof().toString());

            if (amount_et8.getText().toString().equals("")) {
                obj8.setAmount("0");
            } else {
                obj8.setAmount(amount_et8.getText().toString());
            }
            list.add(obj8);



        }
        // Ten types, the most this screen has rows for. All ten amount fields are sent, but not
        // the total field.
        if (size == 10) {
            obj0.setPaymentTypeID(paymentModelArrayList.get(0).getTypeof().toString());
            if (amount_et0.getText().toString().equals("")) {
                obj0.setAmount("0");
            } else {
                obj0.setAmount(amount_et0.getText().toString());
            }
            list.add(obj0);

            obj1.setPaymentTypeID(paymentModelArrayList.get(1).getTypeof().toString());

            if (amount_et1.getText().toString().equals("")) {
                obj1.setAmount("0");
            } else {
                obj1.setAmount(amount_et1.getText().toString());
            }
            list.add(obj1);

            obj2.setPaymentTypeID(paymentModelArrayList.get(2).getTypeof().toString());

            if (amount_et2.getText().toString().equals("")) {
                obj2.setAmount("0");
            } else {
                obj2.setAmount(amount_et2.getText().toString());
            }
            list.add(obj2);

            obj3.setPaymentTypeID(paymentModelArrayList.get(3).getTypeof().toString());

            if (amount_et3.getText().toString().equals("")) {
                obj3.setAmount("0");
            } else {
                obj3.setAmount(amount_et3.getText().toString());
            }
            list.add(obj3);

            obj4.setPaymentTypeID(paymentModelArrayList.get(4).getTypeof().toString());

            if (amount_et4.getText().toString().equals("")) {
                obj4.setAmount("0");
            } else {
                obj4.setAmount(amount_et4.getText().toString());
            }
            list.add(obj4);

            obj5.setPaymentTypeID(paymentModelArrayList.get(5).getTypeof().toString());

            if (amount_et5.getText().toString().equals("")) {
                obj5.setAmount("0");
            } else {
                obj5.setAmount(amount_et5.getText().toString());
            }
            list.add(obj5);

            obj6.setPaymentTypeID(paymentModelArrayList.get(6).getTypeof().toString());

            if (amount_et6.getText().toString().equals("")) {
                obj6.setAmount("0");
            } else {
                obj6.setAmount(amount_et6.getText().toString());
            }
            list.add(obj6);

            obj7.setPaymentTypeID(paymentModelArrayList.get(7).getTypeof().toString());

            if (amount_et7.getText().toString().equals("")) {
                obj7.setAmount("0");
            } else {
                obj7.setAmount(amount_et7.getText().toString());
            }
            list.add(obj7);

            obj8.setPaymentTypeID(paymentModelArrayList.get(8).getTypeof().toString());

            if (amount_et8.getText().toString().equals("")) {
                obj8.setAmount("0");
            } else {
                obj8.setAmount(amount_et8.getText().toString());
            }
            list.add(obj8);

            obj9.setPaymentTypeID(paymentModelArrayList.get(9).getTypeof().toString());

            if (amount_et9.getText().toString().equals("")) {
                obj9.setAmount("0");
            } else {
                obj9.setAmount(amount_et9.getText().toString());
            }
            list.add(obj9);


        }
        // The filled list is attached to the request. The spinner shown at the top stays up until
        // the reply is handled.
        params.setFields(list);

        // The reply comes back to onNetworkResponse. A 302 there leads to tokenRefresh and, after
        // a successful renewal, back into this method, because size is then above 0.
        ApiCalls.getInstance(this.getApplicationContext()).ChallanForm("getUCF", params, this);

    }

    /**
     * Shows the spinner and requests the payment types for appIdentity, and the reply fills the
     * rows. onCreate calls it with app_id, and a successful token renewal calls it again while
     * size is still 0.
     */
    private void getUnifiedChallan(String appIdentity) {
        progressDialog.show();
        UnifiedChallanParam param = new UnifiedChallanParam();
        // The app id is the only value set on the param.
        param.setAppID(appIdentity);
        ApiCalls.getInstance(this.getApplicationContext()).UnfiedChallan("getUC", param, this);
    }

    /**
     * Shows the spinner and requests a web token with literal reference and id values on the
     * param. A 200 reply stores the token in webToken.
     */
    private void getWebToken() {
        progressDialog.show();
        WebTokenParam param = new WebTokenParam();
        param.setRefNo("00/00A/XX/00000");
        param.setCnic("0000000000000");
        ApiCalls.getInstance(this.getApplicationContext()).WebTokenCall("getTokenForWeb", param, this);
    }

    /**
     * Binds every view field from the activity_online_payment layout. It must run after
     * setContentView and before onCreate adds the text watchers to the amount fields.
     */
    public void initViews() {
        // The submit button and the heading are bound here. The payment-types reply later sets
        // them visible.
        submitPayment = findViewById(R.id.payment_submit);
        recyclerView = findViewById(R.id.desired_recyclerView);
        heading = findViewById(R.id.heading_txt);
//Linear Layouts
        lay0 = findViewById(R.id.lay0);
        // Containers for rows 1 to 9 follow. Each one is revealed by index in the payment-types
        // reply.
        lay1 = findViewById(R.id.lay1);
        lay2 = findViewById(R.id.lay2);
        lay3 = findViewById(R.id.lay3);
        lay4 = findViewById(R.id.lay4);
        lay5 = findViewById(R.id.lay5);
        lay6 = findViewById(R.id.lay6);
        lay7 = findViewById(R.id.lay7);
        lay8 = findViewById(R.id.lay8);
        lay9 = findViewById(R.id.lay9);
        layTotal = findViewById(R.id.lay_total);

//TextViews
        title0 = findViewById(R.id.title0);
        // Labels for rows 1 to 9. Each receives the payment title at the same index.
        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        title3 = findViewById(R.id.title3);
        title4 = findViewById(R.id.title4);
        title5 = findViewById(R.id.title5);
        title6 = findViewById(R.id.title6);
        title7 = findViewById(R.id.title7);
        title8 = findViewById(R.id.title8);
        title9 = findViewById(R.id.title9);
        titleTotal = findViewById(R.id.title_total);

//EditTexts
        amount_et0 = findViewById(R.id.desired_item_et0);
        // Amount fields for rows 1 to 9. Each is read by index both in the text watchers and in
        // getChallanFormApi.
        amount_et1 = findViewById(R.id.desired_item_et1);
        amount_et2 = findViewById(R.id.desired_item_et2);
        amount_et3 = findViewById(R.id.desired_item_et3);
        amount_et4 = findViewById(R.id.desired_item_et4);
        amount_et5 = findViewById(R.id.desired_item_et5);
        amount_et6 = findViewById(R.id.desired_item_et6);
        amount_et7 = findViewById(R.id.desired_item_et7);
        amount_et8 = findViewById(R.id.desired_item_et8);
        amount_et9 = findViewById(R.id.desired_item_et9);
        // The total field. It is written only by the watchers and is never read when building the
        // request.
        amount_etTotal = findViewById(R.id.desired_item_et_total);

    }

    /**
     * Has the View-parameter signature of a click handler. It closes the screen with finish(),
     * removing it from the back stack.
     */
    public void back_pay_online(View view) {
        finish();
    }

    /**
     * Renews the login token for the stored username and Constants.DEVICE_ID. It dismisses the
     * dialog that is showing and replaces progressDialog with a new, cancelable instance, so later
     * dismiss calls act on this one.
     */
    private void tokenRefresh() {
        // Created here from this activity. It is used only to read the username for the renewal
        // request.
        sharedPreferenceHelper = new SharedPreferenceHelper(this);
        // The current dialog is dismissed before the field is replaced, because once the field
        // points to the new dialog no reference to the old one remains to dismiss it.
        progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        TokenRefreshModel tokenModel = new TokenRefreshModel();
        tokenModel.setDeviceId(Constants.DEVICE_ID);
        tokenModel.setUsername(sharedPreferenceHelper.getUserName());
        // Unlike the other requests, this one passes the activity rather than the application
        // context to ApiCalls.getInstance.
        ApiCalls.getInstance(this).TokenUpdate("renewToken", tokenModel, this);
    }

    /**
     * Handles the replies to all requests started here. statusCode picks the branch in each case,
     * and objectData is cast to the model that case expects, so a reply of another type would
     * throw ClassCastException. callName must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    @Override
    public void onNetworkResponse(int statusCode, String message, String callName, Object objectData) {
        // A callName outside these five is ignored, and the progress dialog stays as it was.
        switch (callName) {
            case "ChallanForm":
                // Status 200 means the call itself succeeded. The response body carries its own
                // status, which is checked next.
                if (statusCode == 200) {
                    ChallanFormResponse challanFormResponse = (ChallanFormResponse) objectData;

                    // The spinner is dismissed before the body status is checked, so both outcomes
                    // leave it hidden.
                    progressDialog.dismiss();
                    // The literal 200 is boxed to an Integer, so this test is true when
                    // getStatus() returns an Integer equal to 200.
                    if (challanFormResponse.getStatus().equals(200)) {

                        // Constants.isOnline picks the next screen. ReviewPaymentActivity (the bank
                        // payment screen) receives the challan number under CHALLAN_NO, and
                        // InstallmentPayment receives the challan path under CHALLAN_URL.
                        if (Constants.isOnline) {
                            Intent intent = new Intent(this, ReviewPaymentActivity.class);
                            intent.putExtra("CHALLAN_NO", challanFormResponse.getChallanNo());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, InstallmentPayment.class);
                            intent.putExtra("CHALLAN_URL", challanFormResponse.getChallanpath());
                            startActivity(intent);
                        }

                    }
                    else {
                        // Dismissing a dialog that is no longer showing has no effect, so this
                        // second call does nothing.
                        progressDialog.dismiss();
                        AlertDialog.Builder alert = new AlertDialog.Builder(this);
                        // The server's message is wrapped in a red font tag and parsed by
                        // Html.fromHtml, so the alert shows the error text in red.
                        alert.setMessage(Html.fromHtml("<font color='#FF0000'>" + challanFormResponse.getMessage() + "</font>"));
                        // The Ok button only closes the alert, leaving the entered amounts in
                        // place for another submit.
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alert.create();
                        // show() on the builder creates and displays the alert.
                        alert.show();
                    }
                } else if (statusCode == 302) {
                    // A 302 shows no message. The spinner is replaced by the cancelable one
                    // tokenRefresh creates, and the form is sent again only after the renewal
                    // succeeds.
                    tokenRefresh();
                } else {
                    // Any other status dismisses the spinner and shows the message passed with the
                    // reply as a short toast.
                    progressDialog.dismiss();
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case "UnifiedChallan":
                if (statusCode == 200) {
                    // Unchecked cast: the element type is not verified at runtime, so a wrong
                    // element type would fail only when an element is read.
                    List<UnifiedChallanResponse> challanList = (List<UnifiedChallanResponse>) objectData;
                    Log.e("reponse size", challanList.size() + "");
                    // Stored before the rows are revealed. getChallanFormApi and the retry after
                    // token renewal both read it later.
                    size = challanList.size();
                    // The heading, the total row and the submit button are shown for any 200
                    // reply, including an empty list.
                    heading.setVisibility(View.VISIBLE);
                    layTotal.setVisibility(View.VISIBLE);
                    submitPayment.setVisibility(View.VISIBLE);
                    // Each branch reveals rows 0 to n-1 and puts item i's title in row i. Example:
                    // 3 items show lay0 to lay2 with their three titles, and lay3 to lay9 keep the
                    // visibility the layout gives them. A list longer than 10 matches no branch,
                    // so no row is revealed even though size records its length.
                    if (challanList.size() == 1) {
                        lay0.setVisibility(View.VISIBLE);
                        title0.setText(challanList.get(0).getPaymentTitle());
                    } else if (challanList.size() == 2) {
                        lay0.setVisibility(View.VISIBLE);
                        lay1.setVisibility(View.VISIBLE);

                        title0.setText(challanList.get(0).getPaymentTitle());
                        title1.setText(challanList.get(1).getPaymentTitle());

                    } else if (challanList.size() == 3) {
                        lay0.setVisibility(View.VISIBLE);
                        lay1.setVisibility(View.VISIBLE);
                        lay2.setVisibility(View.VISIBLE);

                        title0.setText(challanList.get(0).getPaymentTitle());
                        title1.setText(challanList.get(1).getPaymentTitle());
                        title2.setText(challanList.get(2).getPaymentTitle());

                    } else if (challanList.size() == 4) {
                        lay0.setVisibility(View.VISIBLE);
                        lay1.setVisibility(View.VISIBLE);
                        lay2.setVisibility(View.VISIBLE);
                        lay3.setVisibility(View.VISIBLE);

                        title0.setText(challanList.get(0).getPaymentTitle());
                        title1.setText(challanList.get(1).getPaymentTitle());
                        title2.setText(challanList.get(2).getPaymentTitle());
                        title3.setText(challanList.get(3).getPaymentTitle());

                    } else if (challanList.size() == 5) {
                        lay0.setVisibility(View.VISIBLE);
                        lay1.setVisibility(View.VISIBLE);
                        lay2.setVisibility(View.VISIBLE);
                        lay3.setVisibility(View.VISIBLE);
                        lay4.setVisibility(View.VISIBLE);

                        title0.setText(challanList.get(0).getPaymentTitle());
                        title1.setText(challanList.get(1).getPaymentTitle());
                        title2.setText(challanList.get(2).getPaymentTitle());
                        title3.setText(challanList.get(3).getPaymentTitle());
                        title4.setText(challanList.get(4).getPaymentTitle());


                    } else if (challanList.size() == 6) {
                        lay0.setVisibility(View.VISIBLE);
                        lay1.setVisibility(View.VISIBLE);
                        lay2.setVisibility(View.VISIBLE);
                        lay3.setVisibility(View.VISIBLE);
                        lay4.setVisibility(View.VISIBLE);
                        lay5.setVisibility(View.VISIBLE);

                        title0.setText(challanList.get(0).getPaymentTitle());
                        title1.setText(challanList.get(1).getPaymentTitle());
                        title2.setText(challanList.get(2).getPaymentTitle());
                        title3.setText(challanList.get(3).getPaymentTitle());
                        title4.setText(challanList.get(4).getPaymentTitle());
                        title5.setText(challanList.get(5).getPaymentTitle());


                    } else if (challanList.size() == 7) {
                        lay0.setVisibility(View.VISIBLE);
                        lay1.setVisibility(View.VISIBLE);
                        lay2.setVisibility(View.VISIBLE);
                        lay3.setVisibility(View.VISIBLE);
                        lay4.setVisibility(View.VISIBLE);
                        lay5.setVisibility(View.VISIBLE);
                        lay6.setVisibility(View.VISIBLE);

                        title0.setText(challanList.get(0).getPaymentTitle());
                        title1.setText(challanList.get(1).getPaymentTitle());
                        title2.setText(challanList.get(2).getPaymentTitle());
                        title3.setText(challanList.get(3).getPaymentTitle());
                        title4.setText(challanList.get(4).getPaymentTitle());
                        title5.setText(challanList.get(5).getPaymentTitle());
                        title6.setText(challanList.get(6).getPaymentTitle());


                    } else if (challanList.size() == 8) {
                        lay0.setVisibility(View.VISIBLE);
                        lay1.setVisibility(View.VISIBLE);
                        lay2.setVisibility(View.VISIBLE);
                        lay3.setVisibility(View.VISIBLE);
                        lay4.setVisibility(View.VISIBLE);
                        lay5.setVisibility(View.VISIBLE);
                        lay6.setVisibility(View.VISIBLE);
                        lay7.setVisibility(View.VISIBLE);

                        title0.setText(challanList.get(0).getPaymentTitle());
                        title1.setText(challanList.get(1).getPaymentTitle());
                        title2.setText(challanList.get(2).getPaymentTitle());
                        title3.setText(challanList.get(3).getPaymentTitle());
                        title4.setText(challanList.get(4).getPaymentTitle());
                        title5.setText(challanList.get(5).getPaymentTitle());
                        title6.setText(challanList.get(6).getPaymentTitle());
                        title7.setText(challanList.get(7).getPaymentTitle());


                    } else if (challanList.size() == 9) {
                        lay0.setVisibility(View.VISIBLE);
                        lay1.setVisibility(View.VISIBLE);
                        lay2.setVisibility(View.VISIBLE);
                        lay3.setVisibility(View.VISIBLE);
                        lay4.setVisibility(View.VISIBLE);
                        lay5.setVisibility(View.VISIBLE);
                        lay6.setVisibility(View.VISIBLE);
                        lay7.setVisibility(View.VISIBLE);
                        lay8.setVisibility(View.VISIBLE);

                        title0.setText(challanList.get(0).getPaymentTitle());
                        title1.setText(challanList.get(1).getPaymentTitle());
                        title2.setText(challanList.get(2).getPaymentTitle());
                        title3.setText(challanList.get(3).getPaymentTitle());
                        title4.setText(challanList.get(4).getPaymentTitle());
                        title5.setText(challanList.get(5).getPaymentTitle());
                        title6.setText(challanList.get(6).getPaymentTitle());
                        title7.setText(challanList.get(7).getPaymentTitle());
                        title8.setText(challanList.get(8).getPaymentTitle());


                    } else if (challanList.size() == 10) {
                        lay0.setVisibility(View.VISIBLE);
                        lay1.setVisibility(View.VISIBLE);
                        lay2.setVisibility(View.VISIBLE);
                        lay3.setVisibility(View.VISIBLE);
                        lay4.setVisibility(View.VISIBLE);
                        lay5.setVisibility(View.VISIBLE);
                        lay6.setVisibility(View.VISIBLE);
                        lay7.setVisibility(View.VISIBLE);
                        lay8.setVisibility(View.VISIBLE);
                        lay9.setVisibility(View.VISIBLE);

                        title0.setText(challanList.get(0).getPaymentTitle());
                        title1.setText(challanList.get(1).getPaymentTitle());
                        title2.setText(challanList.get(2).getPaymentTitle());
                        title3.setText(challanList.get(3).getPaymentTitle());
                        title4.setText(challanList.get(4).getPaymentTitle());
                        title5.setText(challanList.get(5).getPaymentTitle());
                        title6.setText(challanList.get(6).getPaymentTitle());
                        title7.setText(challanList.get(7).getPaymentTitle());
                        title8.setText(challanList.get(8).getPaymentTitle());
                        title9.setText(challanList.get(9).getPaymentTitle());

                    }
                    // The types are appended after the rows are set, so index i here matches row
                    // i. Only a 200 reply reaches this line, so a 302 followed by a successful
                    // reload adds the types once.
                    paymentModelArrayList.addAll(challanList);
                    // The spinner is hidden only after the rows and the type list are both ready.
                    progressDialog.dismiss();
                } else if (statusCode == 302) {
                    // 302 starts a token renewal here as well. A successful renewal reloads the
                    // payment types in case 4, since size is still 0.
                    tokenRefresh();
                } else {
                    // Other statuses leave the rows hidden and size unchanged, and show the
                    // message.
                    progressDialog.dismiss();
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }

                break;
            case "WebToken":
                // Only status 200 is treated specially here. A 302 falls through to the toast like
                // any other status.
                if (statusCode == 200) {
                    WebTokenResponse tokenResponse = (WebTokenResponse) objectData;
                    progressDialog.dismiss();
                    // The token is kept in a field of this activity only.
                    webToken = tokenResponse.getToken();

                } else {
                    progressDialog.dismiss();
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

                }
                break;
            case "InfoDialogue":
                if (statusCode == 200) {
                    // Everything that builds the dialog is inside the try. Any exception, such as
                    // get(0) on an empty instruction list in the log call below, skips the dialog
                    // and only dismisses the spinner.
                    try {
                        InfoDialogueResponse infoDialogueResponse=(InfoDialogueResponse)objectData;
                        Log.e("Dialog response",infoDialogueResponse.getInstructionsForChallanGeneration().get(0).getMsg());
                        final Dialog dialog = new Dialog(this);
                        // The transparent window background lets the layout's own background show.
                        // The window is made as wide as the screen, and its height follows the
                        // content.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        dialog.setContentView(R.layout.info_recyclerview_dialogue);
                        // Tapping outside the dialog or pressing back closes it, and so does the
                        // OK button.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        // The dialog is shown before its views are looked up. That works because
                        // setContentView has already inflated the layout the lookups search.
                        dialog.show();
                        RecyclerView recyclerView = dialog.findViewById(R.id.info_dialogue_recyclerview);
                        final AppCompatButton okBtn = dialog.findViewById(R.id.ok_btn_dialogue);
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        // The adapter starts on the empty infoDialogueList and receives the
                        // reply's instructions through updateidlist right after.
                        rvAdapter = new DialogueInfoAdapter(this, infoDialogueList);
                        recyclerView.setAdapter(rvAdapter);
                        rvAdapter.updateidlist(infoDialogueResponse.getInstructionsForChallanGeneration());
                        // The spinner is dismissed last, after the dialog has been filled.
                        progressDialog.dismiss();
                    }
                    catch (Exception e)
                    {
                        // On failure the stack trace is printed and the spinner is dismissed, so
                        // the screen stays usable without the dialog.
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }

                } else {
                    // A non-200 instruction reply only shows a toast, and no dialog is built.
                    progressDialog.dismiss();
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case "TokenRefresh":
                // On success the new token is saved through SharedPreferenceHelper first, and then
                // the payment types are loaded again if none have arrived yet (size 0), otherwise
                // the challan form request is repeated.
                if (statusCode == 200) {
                    // The spinner is dismissed before the follow-up request, which shows it again.
                    progressDialog.dismiss();
                    // Only the token is taken from the User reply.
                    User user = (User) objectData;
                    SharedPreferenceHelper.getInstance(this).setLoggedInUserToken(user.getToken());
                    Log.e("Token", "refreshed");
                    if (size == 0) getUnifiedChallan(app_id); else getChallanFormApi();
                } else if (statusCode == 117) {
                    Constants.is117 = true;
                    progressDialog.dismiss();
                    Intent intent = new Intent(this, SplashScreen.class);
                    // The flags are set to 0, so SplashScreen is started as an ordinary new
                    // activity, and finish() then removes this screen.
                    intent.setFlags(0);
                    startActivity(intent);
                    finish();
                    Toast.makeText(this, "You have been logged out!", Toast.LENGTH_LONG).show();
                } else {
                    // Other renewal failures only show the message. The original request is not
                    // repeated, and the cancelable spinner is dismissed.
                    progressDialog.dismiss();
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
}
