/*
 * Lists the payment methods as checkboxes and keeps at most one of them checked. The Payment_list
 * array given to setData holds the state: each row reads its checked flag from it. A click
 * rewrites every flag and rebinds all rows, so the array decides what is selected, not the
 * CheckBox views.
 */
package com.cysaro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cysaro.R;
import com.cysaro.modal.pojo.paymentOptions.PaymentOptions;
import com.cysaro.modal.pojo.paymentOptions.Payment_list;

/** The payment methods, each with a check; checking one unchecks the others. */
public class PaymentOptionRecyclerAdapter extends RecyclerView.Adapter<PaymentOptionRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * Empty until setData runs, so the list shows no rows instead of failing on null.
     */
    private Payment_list[] payment_lists = new Payment_list[0];

    public PaymentOptionRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the array without notifying, so the caller refreshes the list. A missing details
     * throws here, and a missing payment_list throws later in getItemCount.
     */
    public void setData(PaymentOptions data) {
        payment_lists = data.getDetails().getPayment_list();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.check.setText(payment_lists[position].getLabel());
        holder.check.setChecked(payment_lists[position].getChecked());
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position, not the one it had at bind
                // time, because holders are recycled.
                int checked = holder.getAdapterPosition();
                // The CheckBox has already toggled itself when onClick runs, so isChecked is its
                // new state. Example with rows 0 to 2: tapping the checked row 1 unchecks it and
                // every flag becomes false; tapping row 2 sets row 2 true and rows 0 and 1 false.
                for (int i = 0; i < payment_lists.length; i++)
                    payment_lists[i].setChecked(i == checked && holder.check.isChecked());
                // Rebinds every row so the other boxes show their cleared flags.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return payment_lists.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.payment_option_check);
        }
    }
}
