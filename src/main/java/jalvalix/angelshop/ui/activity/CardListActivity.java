/*
 * Shows a fixed list of card-issuing regions. When one is tapped, it posts the chosen card on the
 * default EventBus and closes. initData builds the list in memory and hands it to the adapter, and
 * this activity registers itself to receive item taps. The opening screen gets the choice only if
 * it is subscribed to ResetCardType events.
 */
package jalvalix.angelshop.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Card;
import jalvalix.angelshop.data.event.ResetCardType;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.CardListAdapter;
import jalvalix.angelshop.ui.adapter.OnItemClickListener;
import jalvalix.angelshop.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 卡签发地列表
 */
public class CardListActivity extends BaseActivity implements OnItemClickListener {
  @BindView(R.id.title_view)
  CustomTitleView titleView;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private CardListAdapter adapter;

  /**
   * Each hard-coded entry pairs a numeric id from 1 to 11 with a region label.
   */
  List<Card> cards = new ArrayList<>();

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_card_list;
  }

  @Override
  protected void initView() {
    titleView.setTitleWithLeftClick(getString(R.string.contry_region), finishListener());
  }

  @Override
  public void initData() {

    cards.add(new Card(1,"UK-GBP"));
    cards.add(new Card(2,"UK-Other"));
    cards.add(new Card(3,"All European Countries"));
    cards.add(new Card(4,"Hong Kong-USD,EUR,GBP"));
    cards.add(new Card(5,"China-USD,EUR,GBP"));
    cards.add(new Card(6,"Australia / New Zealand / South Africa"));
    cards.add(new Card(7,"Canada"));
    cards.add(new Card(8,"USA"));
    cards.add(new Card(9,"India-INR"));
    cards.add(new Card(10,"India-Other"));
    cards.add(new Card(11,"Other Countries"));

    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    adapter = new CardListAdapter(mActivity, cards);
    recyclerView.setAdapter(adapter);
    // Registers this activity so that taps on rows reach onItemClick.
    adapter.setListener(this);

  }

  @Override
  public void onItemClick(View view, int position) {

    // position is used as an index into the adapter's data list, and the item there is cast to
    // Card. For example, position 0 gives the card with id 1. The event is posted before finish,
    // so the choice is sent as the picker closes.
    EventBus.getDefault().post(new ResetCardType((Card) adapter.getmData().get(position)));
    finish();

  }
}
