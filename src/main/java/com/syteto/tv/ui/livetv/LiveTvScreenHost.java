/*
 * Composable lambda that redraws the live TV screen by calling LiveTvScreen. It passes the slot
 * contents, key callbacks, content kind, channel source, nested content, tail content and
 * navigation state it captured. Compose supplies the composer and an Integer, which is unboxed and
 * ignored. The constructor's flags argument is not kept, and the changed-flags value always
 * derives from the constant 1.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.AppState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvScreenHost implements Function2 {
	public final Function0 bodySection;

	public final AppState channelSource;

	/**
	 * Typed as theme.AppSkin and passed in LiveTvScreen's eighth position.
	 */
	public final theme.AppSkin contentKind;

	public final Function0 emptyContent;

	public final Function0 errorContent;

	public final Function0 footerSection;

	public final Function0 headerSection;

	/**
	 * Separate from onKeyUp and onKeyDown. All three are Function1 and fill different positions,
	 * so their order in the call decides which role each plays.
	 */
	public final Function1 keyHandler;

	public final Function0 loadingContent;

	public final LiveTvNavState navState;

	public final Function2 nestedContent;

	public final Function1 onKeyDown;

	public final Function1 onKeyUp;

	public final Function0 overlayContent;

	public final Function0 sideSection;

	public final Function0 slot0Content;

	public final Function0 tailContent;

	public final Function0 toolbarContent;

	/**
	 * Constructor parameter order, not field declaration order, matches the LiveTvScreen call. The
	 * fields are declared alphabetically.
	 */
	public LiveTvScreenHost(final Function0 slot0Content, final Function1 onKeyUp, final Function1 onKeyDown, final Function0 headerSection, final Function0 bodySection, final Function0 footerSection, final Function0 sideSection, final theme.AppSkin contentKind, final Function0 overlayContent, final AppState channelSource, final Function0 emptyContent, final Function1 keyHandler, final Function0 loadingContent, final Function0 errorContent, final Function0 toolbarContent, final Function2 nestedContent, final Function0 tailContent, final LiveTvNavState navState, final int flags) {
		this.slot0Content = slot0Content;
		this.onKeyUp = onKeyUp;
		this.onKeyDown = onKeyDown;
		this.headerSection = headerSection;
		this.bodySection = bodySection;
		this.footerSection = footerSection;
		this.sideSection = sideSection;
		this.contentKind = contentKind;
		this.overlayContent = overlayContent;
		this.channelSource = channelSource;
		this.emptyContent = emptyContent;
		this.keyHandler = keyHandler;
		this.loadingContent = loadingContent;
		this.errorContent = errorContent;
		this.toolbarContent = toolbarContent;
		this.nestedContent = nestedContent;
		this.tailContent = tailContent;
		this.navState = navState;
	}

	@Override
	public final Object invoke(final Object o, final Object o2) {
		final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2)o;
		((Integer)o2).intValue();
		final int updateChangedFlags = androidx.compose.runtime.b_2.D(1);
		// Copied to locals only to pass them on; the call behaves the same as reading the fields
		// directly.
		final Function0 tail = this.tailContent;
		final LiveTvNavState nav = this.navState;
		LiveTvComposables.LiveTvScreen(this.slot0Content, this.onKeyUp, this.onKeyDown, this.headerSection, this.bodySection, this.footerSection, this.sideSection, this.contentKind, this.overlayContent, this.channelSource, this.emptyContent, this.keyHandler, this.loadingContent, this.errorContent, this.toolbarContent, this.nestedContent, tail, nav, composer, updateChangedFlags);
		return Unit.INSTANCE;
	}
}
