/*
 * Maps a numeric order status string to its localized label text.
 */
package jalvalix.angelshop.util;

import android.content.Context;

import jalvalix.angelshop.R;

public class TransUtil {
    public static String getOrderState(Context mContext,String status) {
        // A null or non-numeric status throws NumberFormatException here.
        int digitState = Integer.parseInt(status);
        String state="";
        // Codes 1 to 8 map to unpaid, closed, not shipped, delivered, not reviewed, finished,
        // returning and refunded. Any other number yields an empty string.
        switch (digitState){
            case 1://未付款
                state = mContext.getString(R.string.not_yet_paid);
                break;
            case 2://交易关闭
                state = mContext.getString(R.string.closed);
                break;
            case 3://未发货
                state = mContext.getString(R.string.not_yet_shipped);
                break;
            case 4://已经送达
                state = mContext.getString(R.string.package_delivered);
                break;
            case 5://未评论
                state = mContext.getString(R.string.no_yet_reviewed);
                break;
            case 6://交易完成
                state = mContext.getString(R.string.order_finished);
                break;
            case 7://退货中
                state = mContext.getString(R.string.returning);
                break;
            case 8://退款完成
                state = mContext.getString(R.string.refunded);
                break;
            default:
                break;
        }
        return state;
    }
}
