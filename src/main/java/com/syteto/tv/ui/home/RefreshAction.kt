/*
 * Exposes the view model's refresh as a plain callback.
 */
package com.syteto.tv.ui.home

private fun RefreshAction(viewModel: HomeViewModel): () -> Unit = viewModel::refresh
