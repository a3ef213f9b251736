/*
 * Shows finance records as rows with a type label, a dollar amount and the time added. The isValid
 * flag decides how the amount looks: "1" adds a sign and colors it by type, while "2" shows it
 * unsigned in the neutral color. Amounts pass through big2, which fixes two decimal places.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Finance;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 余额adapter
 */

public class TabBalanceAdapter extends CommonRecyclerAdapter<Finance> {

    public TabBalanceAdapter(Context context, List<Finance> finances) {
        super(context, finances, R.layout.item_tab_balance);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Finance finance) {
        // Codes 1, 2 and 4 become the income, withdraw and expense labels. Any other code is shown
        // as its raw text.
        holder.setTextViewText(R.id.typeTv, getType(getType(finance.getType())));
        double money2 = finance.getAmount();
        // The absolute value is formatted so the sign can be chosen separately; for example, -12.5
        // gives money0 "12.50".
        String money0 = big2(Math.abs(money2));
        String money = "";
        switch (finance.getIsValid()) {
            case "1":

                // Zero counts as positive and shows +$0.00.
                if (money2 < 0)
                    money = "-$" + money0;
                else
                    money = "+$" + money0;
                // Type 1 uses color_54BB5B, types 2 and 4 use color_FF2C2C, and anything else uses
                // font_666. Each branch sets the text and time itself.
                switch (finance.getType()) {
                    case "1":
                        ((TextView) holder.getView(R.id.amountTv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_54BB5B));
                        holder.setTextViewText(R.id.amountTv, money);
                        holder.setTextViewText(R.id.addTimeTv, finance.getAddTime());
                        break;
                    case "2":
                        ((TextView) holder.getView(R.id.amountTv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_FF2C2C));
                        holder.setTextViewText(R.id.amountTv, money);
                        holder.setTextViewText(R.id.addTimeTv, finance.getAddTime());
                        break;
                    case "4":
                        ((TextView) holder.getView(R.id.amountTv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_FF2C2C));
                        holder.setTextViewText(R.id.amountTv, money);
                        holder.setTextViewText(R.id.addTimeTv, finance.getAddTime());
                        break;
                    default:
                        ((TextView) holder.getView(R.id.amountTv)).setTextColor(ContextCompat.getColor(mContext, R.color.font_666));
                        holder.setTextViewText(R.id.amountTv, money);
                        holder.setTextViewText(R.id.addTimeTv, finance.getAddTime());
                        break;
                }
                // Returning here skips the shared text and time lines after the outer switch.
                return;

            case "2":
                money="$" + money0;
                ((TextView) holder.getView(R.id.amountTv)).setTextColor(ContextCompat.getColor(mContext, R.color.font_666));
                break;
        }


        // Reached for isValid "2" and for unmatched values. Unmatched values show an empty amount
        // and get no text color set.
        holder.setTextViewText(R.id.amountTv, money);
        holder.setTextViewText(R.id.addTimeTv, finance.getAddTime());

    }

    private String getType(String type) {
        switch (type) {
            case "1":
                type = mContext.getResources().getString(R.string.income);
                break;
            case "2":
                type = mContext.getString(R.string.withdraw);
                break;
            case "4":
                type = mContext.getString(R.string.expense);
                break;
        }
        return type;
    }

    /**
     * Dividing by one at scale 2 with HALF_UP only rounds to two decimals: 3.456 gives "3.46" and
     * 2.0 gives "2.00". Building from Double.toString uses the shortest decimal text, so 1.005
     * rounds to 1.01 instead of the 1.00 its exact binary value would give.
     */
    private static String big2(double d1) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Integer
                .toString(1));
        return bd1.divide(bd2, 2, BigDecimal.ROUND_HALF_UP)
                .toString();
    }

}
