/*
 * Example child panel that builds its content in code rather than from XML. populate creates a
 * four-column grid RecyclerView, fills a DemoAdapter with 100 placeholder strings and adds the
 * list so it fills the panel. For each holder, DemoAdapter inflates one item layout and keeps its
 * TextView, then writes the string at the bound position into that TextView.
 */
package inputpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import momo.immomo.com.inputpanel.R;

import panelbase.ChildPanelBase;

/**
 * 继承ChildPanelBase即可自定义子面板的UI和交互逻辑
 */
public class DemoInputPanel extends ChildPanelBase
{
	/**
	 * All four constructors only forward to ChildPanelBase; the view content is built later in
	 * populate.
	 */
	public DemoInputPanel(Context context)
	{
		super(context);
	}

	public DemoInputPanel(Context context, AttributeSet attr)
	{
		super(context, attr);
	}

	public DemoInputPanel(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
	}

	public DemoInputPanel(Context context, AttributeSet attr, int defStyle, int defStyleRes)
	{
		super(context, attr, defStyle, defStyleRes);
	}


	/**
	 * Both fields are public and stay null until populate runs, and each call to populate replaces
	 * them.
	 */
	public RecyclerView mRecyclerView;
	public DemoAdapter mAdapter;

	/**
	 * 用代码构造并填充子view
	 */
	@Override
	public void populate()
	{
		mRecyclerView = new RecyclerView(getContext());
		// Four spans per row, so the 100 placeholder items form 25 rows.
		GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
		// Declares that content changes do not resize the RecyclerView itself, which lets it skip
		// some layout passes.
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(manager);

		// 假数据
		ArrayList<String> demoData = new ArrayList<>();
		for(int i = 0; i < 100; i++)
		{
			demoData.add("Item " + i);
		}

		// The adapter keeps this exact list, so later edits to demoData show up only after the
		// adapter is notified.
		mAdapter = new DemoAdapter(demoData);
		mRecyclerView.setAdapter(mAdapter);

		// Both dimensions are MATCH_PARENT, so the grid takes the whole panel.
		this.addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public static class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.DemoViewHolder>
	{
		public ArrayList<String> mDatas;

		public DemoAdapter(ArrayList<String> datas)
		{
			super();
			// Stores the caller's list reference, not a copy; getItemCount and onBindViewHolder
			// read it live.
			mDatas = datas;
		}

		@Override
		public DemoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
		{
			// The parent is passed so the item's layout params resolve, with attachToRoot false
			// because RecyclerView attaches the view itself.
			return new DemoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_input_child_panle_demo_item, viewGroup, false));
		}

		@Override
		public void onBindViewHolder(DemoViewHolder holder, int i)
		{
			// i ranges from 0 to getItemCount() - 1, so it indexes mDatas directly.
			String item = mDatas.get(i);
			DemoViewHolder.getLabel(holder).setText(item);
		}

		@Override
		public int getItemCount()
		{
			return mDatas.size();
		}

		public static class DemoViewHolder extends RecyclerView.ViewHolder
		{
			public TextView label;

			public DemoViewHolder(View itemView)
			{
				super(itemView);
				// The label is looked up once per holder, so binding never searches the item view
				// tree again.
				label = (TextView) itemView.findViewById(R.id.demo_item_text);
			}

			public static TextView getLabel(DemoViewHolder holder)
			{
				return holder.label;
			}
		}
	}
}
