/*
 * The same list screen as the scene ranking, but over Catalog tags: the row name is the tag key
 * and the score is the tag count. The list travels through the "param1" argument into rankList in
 * onCreate, and onViewCreated then builds the vertical RecyclerView and its adapter over it.
 */
package cn.telvefen.thirdapp.dataanalysis.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.CheckableRecyclerAdapter;
import cn.telvefen.thirdapp.model.entity.Catalog;

import java.util.ArrayList;
import java.util.List;

public class TownRankContentFragment extends Fragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_rank_content;

    private Unbinder unbinder;
    private List<Catalog.CatalogTag> rankList;
    CheckableRecyclerAdapter<Catalog.CatalogTag> adapter;

    /**
     * The list is stored under "param1" as a Serializable, and onCreate reads it back under the same key.
     */
    public static TownRankContentFragment newInstance(ArrayList<Catalog.CatalogTag> dataList) {
        TownRankContentFragment fragment = new TownRankContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", dataList);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        // The adapter gets rankList as read in onCreate, item_problem_count as each row's layout,
        // and the activity as context.
        adapter = new CheckableRecyclerAdapter<Catalog.CatalogTag>(rankList, R.layout.item_problem_count, getActivity()) {
            @Override
            public void convert(CheckableViewHolder helper, Catalog.CatalogTag item, boolean isSelected, int position) {
                // the first three places get their own icon
                int imgResourse = R.drawable.icon_rank_5;
                // text_no shows position+1, so the numbering follows list order; nothing here
                // sorts the tags.
                helper.setText3(R.id.text_name, item.getKey())
                        .setText3(R.id.text_firstCount, formatScore(item.getCount()))
                        .setVisibility2(R.id.text_secondCount, View.GONE)
                        .setVisibility2(R.id.image_rank, View.GONE)
                        .setText3(R.id.text_no, String.valueOf(position+1));
                // Positions 0, 1 and 2 become places 1 to 3 with icon_rank_4, icon_rank_3 and
                // icon_rank_2. Position 3 falls through with icon_rank_5 and shows "4".
                switch (position+1) {
                    case 1:
                        imgResourse = R.drawable.icon_rank_4;
                        break;
                    case 2:
                        imgResourse = R.drawable.icon_rank_3;
                        break;
                    case 3:
                        imgResourse = R.drawable.icon_rank_2;
                        break;
                }
                helper.setImageResource2(R.id.image_no, imgResourse);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_rank_content.setLayoutManager(linearLayoutManager);
        rv_rank_content.setAdapter(adapter);
    }

    private String formatScore(int score) {
        // A count of -1 shows a fixed text label instead of a number, while 12 shows "12".
        return "" + (score == -1 ? "未评分" : score);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rank_content, container, false);
        // This sets rv_rank_content before onViewCreated calls setupRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads back the same key newInstance wrote; with no arguments, rankList stays null.
        if (getArguments() != null) {
            rankList = (List<Catalog.CatalogTag>) getArguments().getSerializable("param1");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder exists only after onCreateView has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
