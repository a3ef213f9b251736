/*
 * Binds each points record to a row showing a reason label, a signed amount and its time. Status
 * code 1 maps to the invite-friend-order label and 2 to the consumption-deduction label. Type 1
 * prefixes the amount with "+" and type 2 with "-".
 */
package jalvalix.angelshop.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.IntegralListBean;

import me.drakeet.multitype.ItemViewBinder;

public class ScoresListItemViewBinder extends ItemViewBinder<IntegralListBean.QBean.IntegralsBean, ScoresListItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_scores, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Kept as fields and shared across binds: each is overwritten only for codes 1 and 2, so any
     * other code leaves the text from the previously bound row.
     */
    String status = "";
    String type = "";

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IntegralListBean.QBean.IntegralsBean integralsBean) {
        if (integralsBean.getStatus() == 1) {
            status = "邀请好友下单";
        } else if (integralsBean.getStatus() == 2) {
            status = "消费抵扣";
        }
        if (integralsBean.getType() == 1) {
            type = "+";
        } else if (integralsBean.getType() == 2) {
            type = "-";
        }
        holder.tv_content.setText(status);
        // For type 2 and amount 50 the score reads "-50", with the amount appended through string
        // concatenation.
        holder.tv_scores.setText(type + integralsBean.getAmount());
        holder.tv_time.setText(integralsBean.getAddTime());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView tv_content;
        final TextView tv_scores;
        final TextView tv_time;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_scores = (TextView) itemView.findViewById(R.id.tv_scores);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

}
