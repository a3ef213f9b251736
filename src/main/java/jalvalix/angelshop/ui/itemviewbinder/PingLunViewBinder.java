/*
 * Declares an item binder whose items are lists of URI values, keeping the holder as the plain
 * RecyclerView.ViewHolder type.
 */
package jalvalix.angelshop.ui.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.net.URI;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class PingLunViewBinder extends ItemViewBinder<List<URI>, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return null;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull List<URI> uris) {

    }
}
