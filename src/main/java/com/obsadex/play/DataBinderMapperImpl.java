/*
 * Turns a layout id into a binding object for an inflated view, and a root view's layout tag back
 * into a layout id. getDataBinder builds a new ...BindingImpl for each layout it lists and returns
 * null for any other id, so callers must check the result. getLayoutId parses the tag string and
 * looks the layout name up on R.layout by reflection, returning 0 whenever the tag is malformed or
 * no field matches. The two methods share no state and can be called in any order.
 */
package com.obsadex.play;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cszs.freemusicasyoulike.R;
import com.obsadex.play.databinding.*;

/** Maps each data-binding layout to its binding class, as the data-binding compiler's mapper does. */
public class DataBinderMapperImpl {
    /**
     * Each call builds a new binding over the given view, and its constructor maps that view tree
     * itself. The view should therefore come from inflating the same layout id. The component is
     * passed through unchanged.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Case labels must be compile-time constants, so this switch compiles only while the
        // R.layout values are final constants, as they are in an application module's R class.
        switch (layoutId) {
            case R.layout.activity_about: return new ActivityAboutBindingImpl(component, view);
            case R.layout.activity_check_mobile: return new ActivityCheckMobileBindingImpl(component, view);
            case R.layout.activity_feedback: return new ActivityFeedbackBindingImpl(component, view);
            case R.layout.activity_local: return new ActivityLocalBindingImpl(component, view);
            case R.layout.activity_login: return new ActivityLoginBindingImpl(component, view);
            case R.layout.activity_main: return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_my_music_list: return new ActivityMyMusicListBindingImpl(component, view);
            case R.layout.activity_my_search: return new ActivityMySearchBindingImpl(component, view);
            case R.layout.activity_person: return new ActivityPersonBindingImpl(component, view);
            case R.layout.activity_play_music: return new ActivityPlayMusicBindingImpl(component, view);
            case R.layout.activity_search: return new ActivitySearchBindingImpl(component, view);
            case R.layout.activity_set: return new ActivitySetBindingImpl(component, view);
            case R.layout.activity_set_password: return new ActivitySetPasswordBindingImpl(component, view);
            case R.layout.activity_sheet: return new ActivitySheetBindingImpl(component, view);
            case R.layout.activity_splash: return new ActivitySplashBindingImpl(component, view);
            case R.layout.activity_stub: return new ActivityStubBindingImpl(component, view);
            case R.layout.dialog_add_to_sheet: return new DialogAddToSheetBindingImpl(component, view);
            case R.layout.dialog_instrument_desc: return new DialogInstrumentDescBindingImpl(component, view);
            case R.layout.fragment_bottom_bar: return new FragmentBottomBarBindingImpl(component, view);
            case R.layout.fragment_free_local: return new FragmentFreeLocalBindingImpl(component, view);
            case R.layout.fragment_home: return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_home_whqt: return new FragmentHomeWhqtBindingImpl(component, view);
            case R.layout.fragment_local_music: return new FragmentLocalMusicBindingImpl(component, view);
            case R.layout.fragment_mine: return new FragmentMineBindingImpl(component, view);
            case R.layout.fragment_music: return new FragmentMusicBindingImpl(component, view);
            case R.layout.fragment_music_hall: return new FragmentMusicHallBindingImpl(component, view);
            case R.layout.fragment_music_tool: return new FragmentMusicToolBindingImpl(component, view);
            case R.layout.fragment_my_music: return new FragmentMyMusicBindingImpl(component, view);
            case R.layout.fragment_my_play_list: return new FragmentMyPlayListBindingImpl(component, view);
            case R.layout.fragment_news: return new FragmentNewsBindingImpl(component, view);
            case R.layout.fragment_search: return new FragmentSearchBindingImpl(component, view);
            case R.layout.fragment_search_recommend: return new FragmentSearchRecommendBindingImpl(component, view);
            case R.layout.fragment_search_result: return new FragmentSearchResultBindingImpl(component, view);
            case R.layout.fragment_song_list: return new FragmentSongListBindingImpl(component, view);
            case R.layout.fragment_tab_list: return new FragmentTabListBindingImpl(component, view);
            case R.layout.fragment_what_hear_today: return new FragmentWhatHearTodayBindingImpl(component, view);
            case R.layout.fragment_whct_music_home: return new FragmentWhctMusicHomeBindingImpl(component, view);
            case R.layout.fragment_whszm_music: return new FragmentWhszmMusicBindingImpl(component, view);
            case R.layout.include_title_bar: return new IncludeTitleBarBindingImpl(component, view);
            case R.layout.item_ad: return new ItemAdBindingImpl(component, view);
            case R.layout.item_agreement: return new ItemAgreementBindingImpl(component, view);
            case R.layout.item_feature_rank: return new ItemFeatureRankBindingImpl(component, view);
            case R.layout.item_home_layout: return new ItemHomeLayoutBindingImpl(component, view);
            case R.layout.item_local_layout: return new ItemLocalLayoutBindingImpl(component, view);
            case R.layout.item_music_news_item_first: return new ItemMusicNewsItemFirstBindingImpl(component, view);
            case R.layout.item_music_news_item_second: return new ItemMusicNewsItemSecondBindingImpl(component, view);
            case R.layout.item_my_search: return new ItemMySearchBindingImpl(component, view);
            case R.layout.item_new: return new ItemNewBindingImpl(component, view);
            case R.layout.item_recently_play: return new ItemRecentlyPlayBindingImpl(component, view);
            case R.layout.item_ring_bell: return new ItemRingBellBindingImpl(component, view);
            case R.layout.item_ring_list: return new ItemRingListBindingImpl(component, view);
            case R.layout.item_search_discovered: return new ItemSearchDiscoveredBindingImpl(component, view);
            case R.layout.item_search_result: return new ItemSearchResultBindingImpl(component, view);
            case R.layout.item_selected_layout: return new ItemSelectedLayoutBindingImpl(component, view);
            case R.layout.item_set_timer: return new ItemSetTimerBindingImpl(component, view);
            case R.layout.layout_splash_loading: return new LayoutSplashLoadingBindingImpl(component, view);
        }
        // Every id not listed above ends here, including the 0 that getLayoutId returns on
        // failure, so an unknown layout gives null rather than an exception.
        return null;
    }

    /** The layout id named by a binding layout's root tag ("layout/<name>_0"), or 0. */
    public int getLayoutId(String tag) {
        // Rejects null, tags from other folders such as "layout-land/x_0", and tags whose last
        // underscore is missing or falls inside the prefix. For example, "layout/main0" has no
        // underscore, lastIndexOf gives -1, and the result is 0.
        if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) return 0;
        try {
            // Strips the 7-character "layout/" prefix and everything from the last underscore on.
            // In "layout/activity_main_0" the last '_' is at index 20, so substring(7, 20) is
            // "activity_main", and that static R.layout field is read with a null receiver.
            // Underscores inside the name survive because only the last one is cut.
            return R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no matching field (NoSuchFieldException) or a failed read comes back as
            // 0, the same as a malformed tag.
            return 0;
        }
    }
}
