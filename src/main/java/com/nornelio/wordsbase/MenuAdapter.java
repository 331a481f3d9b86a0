/*
 * Feeds a list of MenuItem2 entries into an Android list, choosing one of three row layouts by
 * each item's type and filling its icon and title with ThemeApplier colours. The view-type methods
 * use each type's enum ordinal as its recycling slot, so getView inflates only when no recycled
 * view is passed in and then rebinds the row each time. Group rows act as headings that cannot be
 * selected.
 */
package com.nornelio.wordsbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornelio.wordsbase.ads.ThemeApplier;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter
{
	private Context context = null;
	/**
	 * Kept as the caller's list; every position passed to the methods below indexes straight into
	 * it.
	 */
	private ArrayList<MenuItem2> items = null;
	
	public MenuAdapter(Context context, ArrayList<MenuItem2> items)
	{
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// View types are enum ordinals, so the type count below must equal the number of constants
		// (nine) for every ordinal to be a valid slot.
		return items.get(position).getType().ordinal();
	}
	
	@Override
	public int getViewTypeCount()
	{
		return MenuItem2.MenuItemType.values().length;
	}
	
	@Override
	public boolean isEnabled(int position)
	{
		// Group rows return false so the list treats them as headings that cannot be tapped.
		switch (items.get(position).getType())
		{
		case GROUP:
			return false;
		default:
			return super.isEnabled(position);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		
		// A recycled convertView already has this type's layout, because recycling is keyed by
		// getItemViewType.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			switch (items.get(position).getType())
			{
			case SETTINGS:
			case BUY:
			case GOOGLE_PLAY_GAMES:
			case SHARE:
			case LIKE:
			case RATE:
				view = inflater.inflate(LayoutIds.menuItem, parent, false);
				break;
			case DOWNLOAD:
				view = inflater.inflate(LayoutIds.menuDownload, parent, false);
				break;
			case GROUP:
				view = inflater.inflate(LayoutIds.menuGroup, parent, false);
				break;
			}
		}
		
		ImageView itemImage = (ImageView)view.findViewById(ViewIds.itemImage);
		TextView nameText = (TextView)view.findViewById(ViewIds.nameText);
		TextView tagText = (TextView)view.findViewById(ViewIds.tagText);
		ImageView arrowImage = (ImageView)view.findViewById(ViewIds.arrowImage);
		
		// Runs for new and recycled rows alike, so each shown field is reset to the current item's
		// values.
		switch (items.get(position).getType())
		{
		case BUY:
		case SETTINGS:
		case GOOGLE_PLAY_GAMES:
		case SHARE:
		case LIKE:
		case RATE:
			itemImage.setImageResource(items.get(position).getIconRes());
			nameText.setText(items.get(position).getTitle());
			ThemeApplier.getInstance().applyLightingFilter(itemImage);
			ThemeApplier.getInstance().applyTextColors(nameText);
			break;
		case DOWNLOAD:
			itemImage.setImageResource(items.get(position).getIconRes());
			nameText.setText(items.get(position).getTitle());
			// Download rows get themed text but no lighting filter on the icon.
			ThemeApplier.getInstance().applyTextColors(nameText);
			break;
		case GROUP:
			nameText.setText(items.get(position).getTitle());
			ThemeApplier.getInstance().applySecondaryTextColor(nameText);
			ThemeApplier.getInstance().applyBackgroundResource(arrowImage);
			// Only the group at position 0, the topmost row, hides its arrow.
			arrowImage.setVisibility((position != 0) ? View.VISIBLE : View.GONE);
			break;
		}
		
		return view;
	}
}
