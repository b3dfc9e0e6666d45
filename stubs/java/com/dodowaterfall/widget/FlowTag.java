// Stand-in for the waterfall widget's FlowTag: what one waterfall cell shows (image file, width, recipe).
package com.dodowaterfall.widget;

import android.content.res.AssetManager;

import com.alravo.client.model.RecipeListBean;

public class FlowTag {
	private int flowId;
	private AssetManager assetManager;
	private String fileName;
	private int itemWidth;
	private RecipeListBean recipeListBean;

	public void setFlowId(int flowId) {
		this.flowId = flowId;
	}

	public void setAssetManager(AssetManager assetManager) {
		this.assetManager = assetManager;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}

	public RecipeListBean getRecipeListBean() {
		return recipeListBean;
	}

	public void setRecipeListBean(RecipeListBean recipeListBean) {
		this.recipeListBean = recipeListBean;
	}
}
