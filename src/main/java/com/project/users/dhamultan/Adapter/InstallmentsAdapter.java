/*
 * Shows an installment table in a RecyclerView, with a header row at position 0 followed by one
 * row per InstallmentsListModel. The caller supplies the row layout id, and that layout must
 * contain all eleven TextView ids the holder looks up. Adapter position p maps to list index p -
 * 1, and the count is the list size plus one, so the header appears even when the list is empty.
 * Due and receiving dates are reformatted from timestamp text into a day-month-year form before
 * display.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Models.InstallmentsListModel;
import com.project.users.dhamultan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InstallmentsAdapter extends RecyclerView.Adapter<InstallmentsAdapter.InstallmentsAdapterViewHolder> {
    private List<InstallmentsListModel> overDueClientsList;
    private Context context;
    /**
     * The same layout is used for both the header and the data rows; only the texts and the
     * background colour tell them apart.
     */
    private int rowLayout;

    public InstallmentsAdapter(List<InstallmentsListModel> overDueClientsList, int rowLayout, Context context) {
        this.rowLayout = rowLayout;
        this.overDueClientsList = overDueClientsList;
        this.context = context;
    }

    /**
     * Replaces the list reference and rebinds all rows, header included.
     */
    public void upDateOverDueClientsList(List<InstallmentsListModel> overDueClientsList) {
        this.overDueClientsList = overDueClientsList;
        notifyDataSetChanged();
    }
    @Override
    public InstallmentsAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(rowLayout, viewGroup, false);
        return new InstallmentsAdapterViewHolder(view);
    }
    @Override
    public void onBindViewHolder(InstallmentsAdapterViewHolder installmentsAdapterViewHolder, int position) {
        // All rows share one view type, so a holder can be recycled between the header and a data
        // row. Each branch therefore sets every text field and the background. If either branch
        // skipped one, a recycled row would show stale values.
        if (position == 0) {
            //this is a header
            installmentsAdapterViewHolder.mSerialNumber.setText("Sr#");
            installmentsAdapterViewHolder.description.setText("Description");
            installmentsAdapterViewHolder.due_date.setText("Due Date");
            installmentsAdapterViewHolder.due_amount.setText("Due Amount");
            installmentsAdapterViewHolder.received_date.setText("Received Date");
            installmentsAdapterViewHolder.challan_no.setText("Challan no");
            installmentsAdapterViewHolder.amount_received.setText("Amount Received");
            installmentsAdapterViewHolder.outstanding_balance.setText("Outstanding balance");
            installmentsAdapterViewHolder.Total_surcharge.setText("Total Surcharge");
            installmentsAdapterViewHolder.surcharge_payment.setText("Surcharge payment");
            installmentsAdapterViewHolder.remarks.setText("Remarks");
            installmentsAdapterViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
        } else {
            // Shifts past the header, so position 1 reads index 0 and position 3 reads index 2.
            final InstallmentsListModel installmentsListModel = overDueClientsList.get(position-1);

            // Both dates stay empty strings when the model has no value, so their cells show
            // blank.
            String dueDate= "";
            String receivingDate = "";
            if (installmentsListModel.getDueDate() != null){
                dueDate = installmentsListModel.getDueDate();
                // The input is read as a zone-less local timestamp. Output is day, abbreviated
                // month, year, and the month name follows the device's default locale. Text in
                // another form is shown as sent.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy");
                Date date = null;
                try {
                    date = dateFormat.parse(dueDate);
                    dueDate = dateFormat1.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The receiving date goes through the same parse-and-reformat steps as the due date.
            if (installmentsListModel.getRecevingDate() != null){
                receivingDate = installmentsListModel.getRecevingDate();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy");
                Date date = null;
                try {
                    date = dateFormat.parse(receivingDate);
                    receivingDate = dateFormat1.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The serial shown is the adapter position, so the first data row reads "1". Locale.US
            // keeps the digits in ASCII whatever the device locale.
            installmentsAdapterViewHolder.mSerialNumber.setText(String.format(Locale.US,"%d",position));
            installmentsAdapterViewHolder.description.setText(installmentsListModel.getChalanTitle());
            installmentsAdapterViewHolder.due_date.setText(dueDate);
            installmentsAdapterViewHolder.due_amount.setText(installmentsListModel.getAmount());
            installmentsAdapterViewHolder.received_date.setText(receivingDate);
            installmentsAdapterViewHolder.challan_no.setText(installmentsListModel.getChallanNo());
            installmentsAdapterViewHolder.amount_received.setText(installmentsListModel.getPaidAmount());
            installmentsAdapterViewHolder.outstanding_balance.setText(installmentsListModel.getPendingBalance());
            installmentsAdapterViewHolder.Total_surcharge.setText(installmentsListModel.getSurcharge());
            installmentsAdapterViewHolder.surcharge_payment.setText(installmentsListModel.getOtherPayments());
            installmentsAdapterViewHolder.remarks.setText(installmentsListModel.getRemarks());
            // White is set explicitly so a holder that last showed the grey header does not keep
            // that colour.
            installmentsAdapterViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still yields a count of 1.
        return overDueClientsList.size()+1;
    }

    /**
     * Looks up the eleven table cells once per inflated row; a layout missing any of these ids
     * leaves that field null.
     */
    static class InstallmentsAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView mSerialNumber;
        private TextView description;
        private TextView due_date;
        private TextView due_amount;
        private TextView received_date;
        private TextView challan_no;
        private TextView amount_received;
        private TextView outstanding_balance;
        private TextView Total_surcharge;
        private TextView surcharge_payment;
        private TextView remarks;

        InstallmentsAdapterViewHolder(View view) {
            super(view);
            mSerialNumber = (TextView)view.findViewById(R.id.serial_number);
            description = (TextView)view.findViewById(R.id.description);
            due_date = (TextView)view.findViewById(R.id.due_date);
            due_amount = (TextView)view.findViewById(R.id.due_amount);
            received_date = (TextView)view.findViewById(R.id.received_date);
            challan_no = (TextView)view.findViewById(R.id.challan_no);
            amount_received = (TextView)view.findViewById(R.id.amount_received);
            outstanding_balance = (TextView)view.findViewById(R.id.outstanding_balance);
            Total_surcharge = (TextView)view.findViewById(R.id.Total_surcharge);
            surcharge_payment = (TextView)view.findViewById(R.id.surcharge_payment);
            remarks= (TextView)view.findViewById(R.id.remarks);

        }
    }
}
