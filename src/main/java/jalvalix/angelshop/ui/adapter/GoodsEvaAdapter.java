/*
 * Lists a product's comments. Each row shows the commenter's avatar and name, the time, the
 * purchased spec after a fixed label, and a star rating. Below these come the comment text and up
 * to nine image paths in a three-column grid. The grid is drawn by IndexItemDataAdapter, which
 * builds thumbnail URLs from the paths and opens a photo viewer when one is tapped.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.CommentListBean;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaAdapter extends CommonRecyclerAdapter<CommentListBean.QBean.CommentsBean> {
    public GoodsEvaAdapter(Context mContext) {
        // Starts with no data list.
        super(mContext,null, R.layout.item_goods_eva);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, CommentListBean.QBean.CommentsBean item) {
        ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_icon),item.getUser().getImagePath());
        holder.setTextViewText(R.id.tv_name,item.getUser().getNickname());
        holder.setTextViewText(R.id.tv_time,item.getAddTime());
        // The spec name is appended to a fixed label.
        holder.setTextViewText(R.id.tv_spec,"所购的规格名称："+item.getSpecName());
        RatingBar rb_start  = (RatingBar) holder.getView(R.id.rb_start);
        // The rating is set only for a non-empty string. A non-numeric value throws
        // NumberFormatException, and when it is empty the stars are cleared.
        if(StringUtil.isNotEmpty(item.getStarRating())){
            rb_start.setStar(Float.valueOf(item.getStarRating()));
        }else{
            rb_start.setStar(0f);
        }
        holder.setTextViewText(R.id.tv_content,item.getContent());
        List<String> list=new ArrayList<>();
        // Only the first nine images are kept. Example: a comment with 12 images puts 9 paths in
        // the grid, though the loop still visits all 12.
        for (int i=0;i<item.getImages().size();i++){
            if(i<9){
                // Each element is cast to ImagesBean before its path is read.
                CommentListBean.QBean.CommentsBean.ImagesBean path= (CommentListBean.QBean.CommentsBean.ImagesBean) item.getImages().get(i);
                list.add(path.getPath());
            }
        }
        RecyclerView recyclerView=(RecyclerView) holder.getView(R.id.rv_pic);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The same list is passed in, so a tapped thumbnail opens the viewer over exactly these at
        // most nine paths.
        IndexItemDataAdapter indexItemDataAdapter=new IndexItemDataAdapter(mContext,list);
        recyclerView.setAdapter(indexItemDataAdapter);
    }
}
