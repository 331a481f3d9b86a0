/*
 * Holds one menu entry: a type that picks its row layout, a sort order, title and icon resource
 * ids, and an optional Intent that the four-argument constructor leaves null.
 */
package com.nornelio.wordsbase;

import android.content.Intent;

public class MenuItem2
{
	/**
	 * Ordinals double as MenuAdapter view types, so reordering the constants renumbers those
	 * types.
	 */
	public enum MenuItemType
	{
		FEATURE_IMAGE,
		GROUP,
		SETTINGS,
		BUY,
		DOWNLOAD,
		GOOGLE_PLAY_GAMES,
		SHARE,
		LIKE,
		RATE
	}
	
	private MenuItemType type = null;
	private int iconRes = 0;
	private int title = 0;
	private Intent intent = null;
	private int order = 0;
	
	public MenuItem2(MenuItemType type, int order, int title, int iconRes, Intent intent)
	{
		this.type = type;
		this.title = title;
		this.iconRes = iconRes;
		this.intent = intent;
		this.order = order;
	}
	
	public MenuItem2(MenuItemType type, int order, int title, int iconRes)
	{
		this(type, order, title, iconRes, null);
	}
	
	public Intent getIntent()
	{
		return intent;
	}
	
	public int getOrder()
	{
		return order;
	}
	
	public int getIconRes()
	{
		return iconRes;
	}
	
	public int getTitle()
	{
		return title;
	}
	
	public MenuItemType getType()
	{
		return type;
	}
}
