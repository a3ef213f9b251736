/*
 * Extends BaseQuery with four Comments lists, for comments, praises, shares and usage methods,
 * plus a total count. Each list stays null until its setter runs, and each getter returns the
 * stored list itself.
 */
package jalvalix.angelshop.data.model;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Comments;

import java.util.List;

public class CommentsModel extends BaseQuery {
    //评论
    private List<Comments> comments;
    //好评
    private List<Comments> praises;
    //分享
    private List<Comments> shares;
    //使用说明
    private List<Comments> usageMethods;
    //总条数
    private int total;

    /**
     * Unlike the lists, total has no setter and nothing in this class writes it, so it keeps the
     * int default of 0 unless assigned some other way.
     */
    public int getTotal() {
        return total;
    }

    public List<Comments> getShares() {
        return shares;
    }

    public void setShares(List<Comments> shares) {
        this.shares = shares;
    }

    public List<Comments> getPraises() {
        return praises;
    }

    public void setPraises(List<Comments> praises) {
        this.praises = praises;
    }

    public List<Comments> getUsageMethods() {
        return usageMethods;
    }

    public void setUsageMethods(List<Comments> usageMethods) {
        this.usageMethods = usageMethods;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }
}
