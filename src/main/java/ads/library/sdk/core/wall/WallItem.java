/*
 * One wall row: a type, plus item for big and medium rows, or children holding the ads of a small
 * row.
 */
package ads.library.sdk.core.wall;

import app.ads.loader.Ad;

import java.util.ArrayList;

public class WallItem {
	public ItemType type;
	public ArrayList<Ad> children = new ArrayList<>();
	public Ad item;
	
	public enum ItemType {
		HEADER,
		
		BIG_ITEM,
		
		MEDIUM_ITEM,
		
		SMALL_ITEM
	}
	
	public WallItem(ItemType headerType) {
		type = headerType;
	}
	
	public WallItem(ItemType type, Ad item) {
		this.item = item;
		this.type = type;
	}
}
