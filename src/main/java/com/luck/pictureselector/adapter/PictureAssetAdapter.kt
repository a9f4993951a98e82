/*
 * Binds items of any type to ItemPictureAssetBinding rows by giving BindAdapter the generated
 * inflate function. onBindView is empty, so rows show only their inflated layout.
 */
package com.luck.pictureselector.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.luck.pictureselector.databinding.ItemPictureAssetBinding
import com.fenribex.ai.module.common.widget.recycler.binding.BindAdapter

class PictureAssetAdapter : BindAdapter<Any, ItemPictureAssetBinding>() {
	override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemPictureAssetBinding {
		return ItemPictureAssetBinding::inflate
	}

	override fun ItemPictureAssetBinding.onBindView(
		item: Any,
		position: Int
	) {
	}
}
