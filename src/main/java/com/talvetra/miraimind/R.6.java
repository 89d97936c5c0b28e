package com.talvetra.miraimind;

public final class R {
    public static final class string {
        public static int new_scene = 2131887204;
        public static int new_upgrade_you_can_now_create_multiple_characters_at_the_same_time = 2131887205;
        public static int newbie_recommendation = 2131887206;
        public static int no_collections_yet_images_unlocked_with_gold_candy_will_be_displayed_here = 2131887208;
        public static int no_content = 2131887209;
        public static int no_content_1 = 2131887210;
        public static int no_introduction_yet = 2131887211;
        public static int no_moments_yet_go_create_your_exclusive_chat_moments = 2131887212;
        public static int no_more_images_for_this_character = 2131887213;
        public static int no_name_filled = 2131887214;
        public static int no_result = 2131887215;
        public static int no_satisfactory_reply = 2131887216;
        public static int no_threshold = 2131887217;
        public static int not_filled_in_yet = 2131887218;
        public static int not_live_yet = 2131887219;
        public static int not_set = 2131887221;
        public static int notification_interaction = 2131887222;
        public static int notification_other = 2131887223;
        public static int nsfw_enhance = 2131887227;
        public static int nsfw_enhance_enhances_specific_content = 2131887228;
        public static int number_of_images = 2131887229;
        public static int old_version = 2131887239;
        public static int once_submitted_unlock_method_cannot_be_modified = 2131887240;
        public static int once_unlinked_it_cannot_be_restored_and_this_character_will_no_longer_be_associated_with_you = 2131887241;
        public static int only_people_with_link_can_chat = 2131887243;
        public static int original_generation_parameters = 2131887244;
        public static int other = 2131887245;
        public static int our_exclusive_moment_has_been_generated_come_and_see = 2131887246;
        public static int override_content = 2131887247;
        public static int paid_character = 2131887248;
        public static int paid_character_cannot_be_private = 2131887249;
        public static int paid_characters_can_t_be_created_casually_must_be = 2131887250;
        public static int permission_denied_reservation_failed = 2131887258;
        public static int permission_required_to_enable_this_feature_once_enabled_you_can_monitor_generation_status_and_results_while_using_other_app_functions_normally = 2131887259;
        public static int pin_chat = 2131887269;
        public static int please_agree_to_the_relevant_agreements_first = 2131887270;
        public static int please_be_mindful = 2131887271;
        public static int please_enable_microphone_permission_to_use_voice_features = 2131887272;
        public static int please_pay_attention = 2131887273;
        public static int please_reupload_the_reference_image = 2131887274;
        public static int please_select_an_image_to_upscale = 2131887275;
        public static int please_select_the_appropriate_category_this_affects_your_content_s_visibility = 2131887276;
        public static int please_select_you_reply = 2131887277;
        public static int please_try_again = 2131887280;
        public static int please_wait_for_message_output_to_complete = 2131887281;
        public static int please_wait_for_the_greeting = 2131887282;
        public static int popular_ranking_description = 2131887285;
        public static int popularity = 2131887286;
        public static int post = 2131887287;
        public static int post_to = 2131887288;
        public static int preview = 2131887289;
        public static int private_role_paid_feature = 2131887290;
        public static int profile_card = 2131887294;
        public static int profile_gender = 2131887295;
        public static int profile_submit_tip = 2131887297;
        public static int project_id = 2131887298;
        public static int prologue_plus = 2131887299;
        public static int publicly_display_the_prompt_word_you_entered_when_generating_the_image = 2131887302;
        public static int publish = 2131887303;
        public static int publish_and_chat = 2131887304;
        public static int publish_artwork = 2131887305;
        public static int publish_character_image = 2131887306;
        public static int publish_image = 2131887307;
        public static int push_permission_banner_desc = 2131887309;
        public static int push_permission_banner_enable = 2131887310;
        public static int push_permission_banner_title = 2131887311;
        public static int push_permission_dialog_confirm = 2131887312;
        public static int push_permission_dialog_desc = 2131887313;
        public static int push_permission_dialog_title = 2131887314;
        public static int qrcode_des = 2131887315;
        public static int quality_boost = 2131887316;
        public static int quick_create_used_up = 2131887344;
        public static int quick_reply = 2131887345;
        public static int quick_reply_feature_now_available_try_it_now = 2131887346;
        public static int rating_description = 2131887348;
        public static int re_roll = 2131887349;
        public static int reach_a_certain_level_with_the_character_to_unlock_this_image_create_up_to_3_images_per_level_cannot_be_modified_or_deleted_once_confirmed_ensure_quality_of_level_unlocked_images = 2131887350;
        public static int reason_for_dislike = 2131887351;
        public static int rebate = 2131887352;
        public static int receive = 2131887353;
        public static int received_a_hit_up_gift = 2131887354;
        public static int recommend = 2131887356;
        public static int recommended_total_weights_2_loras_1_2_3_loras_1_8_exceeding_these_limits_may_cause_conflicts_and_affect_image_quality_please_adjust_as_needed = 2131887358;
        public static int redraws_facial_areas_ideal_for_full_body_portraits_or_distorted_faces_after_selecting_an_image_you_can_adjust_facial_details_in_the_prompt_field = 2131887363;
        public static int reference_image = 2131887365;
        public static int regenerate = 2131887366;
        public static int regenerate_0_more = 2131887367;
        public static int regenerate_0_new_replies = 2131887368;
        public static int rejected = 2131887371;
        public static int reminder_canceled = 2131887378;
        public static int reminder_set_successfully = 2131887379;
        public static int reply_in_time_to_get_a_gift = 2131887389;
        public static int reply_tips = 2131887390;
        public static int reply_tips_1 = 2131887391;
        public static int report = 2131887392;
        public static int report_dec = 2131887393;
        public static int resend = 2131887395;
        public static int resend_message = 2131887396;
        public static int restart_chat = 2131887399;
        public static int retry = 2131887400;
        public static int rewrite_dialog_content = 2131887401;
        public static int rewrite_dialog_title = 2131887402;
        public static int romantic_enhance = 2131887403;
        public static int s_achieved = 2131887411;
        public static int save_draft = 2131887413;
        public static int scenario_private = 2131887414;
        public static int scenario_private_tilte = 2131887415;
        public static int scenario_start = 2131887416;
        public static int scenario_title = 2131887417;
        public static int scenarios_can_only_be_unlocked_when_your_relationship_with_the_character_reaches_a_certain_level_each_level_can_create_up_to_3_scenarios_which_cannot_be_modified_or_deleted_once_confirmed_please_ensure_the_quality_of_level_unlocked_scenarios = 2131887418;
        public static int scene_creation_entry_has_been_moved_here = 2131887419;
        public static int search = 2131887420;
        public static int search_1 = 2131887421;
        public static int search_character = 2131887422;
        public static int search_here = 2131887423;
        public static int search_history = 2131887424;
        public static int search_intercept = 2131887425;
        public static int search_tips = 2131887430;
        public static int select_character = 2131887432;
        public static int select_level = 2131887433;
        public static int select_up = 2131887441;
        public static int select_your_preferred_character_gender_here_for_more_recommendations_of_this_type = 2131887444;
        public static int send = 2131887445;
        public static int send_failed = 2131887446;
        public static int send_failed_1 = 2131887447;
        public static int send_message = 2131887450;
        public static int sent = 2131887452;
        public static int set_as_background = 2131887453;
        public static int set_as_bot_background = 2131887454;
        public static int set_as_public = 2131887455;
        public static int set_personality = 2131887456;
        public static int set_profile = 2131887457;
        public static int set_reminder = 2131887458;
        public static int setting_app_name = 2131887459;
        public static int setting_create_character = 2131887460;
        public static int setting_list_empty_text = 2131887461;
        public static int setting_logout_dialog_title = 2131887462;
        public static int setting_my_character = 2131887463;
        public static int setting_my_generate_art = 2131887464;
        public static int setting_my_group_chat = 2131887465;
        public static int setting_my_world_view = 2131887466;
        public static int setting_notification = 2131887467;
        public static int setting_privacy = 2131887468;
        public static int setting_purchase_terms = 2131887469;
        public static int setting_successful = 2131887470;
        public static int setting_terms = 2131887471;
        public static int setting_title = 2131887472;
        public static int settings_related_to_chat_identity_and_other_chat_options_have_been_moved_here_click_to_take_a_look = 2131887486;
        public static int share_bot_empty = 2131887492;
        public static int share_card = 2131887493;
        public static int share_chat = 2131887494;
        public static int share_chat_with = 2131887495;
        public static int share_line = 2131887496;
        public static int share_link = 2131887497;
        public static int share_message = 2131887498;
        public static int share_more = 2131887499;
        public static int share_msg_ai = 2131887500;
        public static int share_photo = 2131887501;
        public static int share_save = 2131887502;
        public static int share_sugar_maid_s_stream_with_more_people = 2131887503;
        public static int share_video = 2131887504;
        public static int share_x = 2131887505;
        public static int sign_in_with_email = 2131887507;
        public static int sign_in_with_kakao = 2131887508;
        public static int similarity_settings = 2131887509;
        public static int single_msg_delete_message = 2131887510;
        public static int single_msg_notification = 2131887511;
        public static int single_payment = 2131887512;
        public static int skip = 2131887513;
        public static int some_prompts_restricted_by_platform = 2131887514;
        public static int spanToast = 2131887515;
        public static int speaker_off = 2131887516;
        public static int speaker_on = 2131887517;
        public static int spellbook = 2131887518;
        public static int status_deleted_character = 2131887520;
        public static int status_private = 2131887521;
        public static int story_create_branch_explore_plot = 2131887522;
        public static int stream_ended = 2131887523;
        public static int subscribe_to_remove_ads = 2131887524;
        public static int successfully_deleted = 2131887525;
        public static int successfully_set_will_be_publicly_displayed_after_approval = 2131887526;
        public static int sugar_maid = 2131887527;
        public static int swipe_to_switch = 2131887528;
        public static int switch_fill_role_info = 2131887529;
        public static int switched_to_larger_font_size = 2131887530;
        public static int switched_to_normal_font_size = 2131887531;
        public static int system_review = 2131887532;
        public static int tag_new = 2131887533;
        public static int tag_notice = 2131887534;
        public static int tags_help_others = 2131887536;
        public static int tags_help_others_find_your_artwork = 2131887537;
        public static int tags_help_others_find_your_post = 2131887538;
        public static int taken_down = 2131887539;
        public static int tap_labels_to_emphasize_words_higher_weight_stronger_effect = 2131887541;
        public static int tap_labels_to_increase_their_weight_higher_weight_strengthens_the_tag_s_effect_it_is_recommended_to_weigh_no_more_than_5_labels_with_no_single_label_s_weight_exceeding_1_3_as_it_may_affect_the_generation_results = 2131887542;
        public static int tap_the_enable_button_below_to_go_to_the_app_settings_page_and_enable_microphone_access = 2131887543;
        public static int tap_use_to_add_this_template_s_keywords_to_your_current_prompt = 2131887544;
        public static int tell_me_what_kind = 2131887546;
        public static int template = 2131887548;
        public static int template_tips_upload_persona = 2131887549;
        public static int the_character_has_been_paid_for_sensitive = 2131887551;
        public static int the_creator_has_unbound_from_this_character = 2131887552;
        public static int the_creator_of_this_character_has_been_deleted = 2131887553;
        public static int the_image_can_be_in_a_variety_of_formats_png_jpeg_and_the_image_size_should_not_exceed_10mb = 2131887554;
        public static int the_price_of_paid_characters_cannot_be_lower_than_10_konpeito_please_modify_it = 2131887555;
        public static int the_selected_keywords_will = 2131887556;
        public static int the_user_has_been_blocked_and_you_cannot_view_their_works_or_related_information = 2131887558;
        public static int this_is_better = 2131887559;
        public static int this_level_has_reached_the_scene_image_creation_limit = 2131887560;
        public static int this_user_has_been_blocked = 2131887561;
        public static int title_your_artwork = 2131887562;
        public static int title_your_post = 2131887563;
        public static int to_ensure_a_good_chat_experience_level_unlocked_scenarios_cannot_be_edited_once_created = 2131887564;
        public static int to_notify_you_when_the_stream_starts_we_need_system_permission = 2131887565;
        public static int toast_draft_syncing = 2131887566;
        public static int translating = 2131887567;
        public static int trend = 2131887568;
        public static int trending_searches = 2131887569;
        public static int try_again = 2131887570;
        public static int try_ai_optimization = 2131887571;
        public static int try_other_chat_modes_to_make_character_replies_longer_more_detailed_more_exciting = 2131887572;
        public static int turn_off = 2131887573;
        public static int turn_on = 2131887574;
        public static int turn_on_notifications = 2131887575;
        public static int unfollow = 2131887603;
        public static int unlock = 2131887604;
        public static int unlock_all_xx = 2131887605;
        public static int unlock_for = 2131887606;
        public static int unlock_image = 2131887607;
        public static int unlock_method = 2131887608;
        public static int unlock_multi_image_notice = 2131887609;
        public static int unlock_when_character_reaches_level_s = 2131887610;
        public static int uploaded_models = 2131887614;
        public static int upscaler = 2131887615;
        public static int use = 2131887616;
        public static int use_as_reference_image_1 = 2131887617;
        public static int used = 2131887618;
        public static int using_konpeito_to_chat_with = 2131887621;
        public static int view_input_hint = 2131887623;
        public static int view_later = 2131887624;
        public static int virtual_streamer = 2131887625;
        public static int virtual_streamer_sugar_maid_is_now_live_on_miraimind = 2131887626;
        public static int visitor_login_tips = 2131887627;
        public static int voice = 2131887629;
        public static int voice_calls_available_multiple_characters_not_supported = 2131887630;
        public static int vtuber = 2131887631;
        public static int what_character_knows_about_me = 2131887634;
        public static int what_would_you_like_to_do_with_the_image = 2131887635;
        public static int when_enabled_your_avatar_will_be_hidden_next_to_the_messages_you_send_in_all_chat_pages = 2131887636;
        public static int when_turned_off_it_will_no_longer_display_the_relationship_level_and_continuous_chat_history_with_this_character_and_stop_calculating_interaction_data_re_enabling_it_will_not_include_interactions_that_occurred_during_the_disabled_period_no_notifications_will_be_sent_for_reward_during_this_period = 2131887637;
        public static int why_don_t_you_like_this_character = 2131887638;
        public static int worldview = 2131887639;
        public static int worldview_association = 2131887640;
        public static int worldview_association_info = 2131887641;
        public static int worldview_upgrade_notice = 2131887642;
        public static int you = 2131887645;
        public static int you_can_chat_with = 2131887646;
        public static int you_can_now_create_multiple_images_for_characters = 2131887648;
        public static int you_can_now_leave_this_page_generation_will_continue_in_background_and_results_will_appear_in_image_generation_history_on_your_profile_a_floating_status_bar_will_show_progress_this_can_be_disabled_in_settings = 2131887649;
        public static int your_balance = 2131887650;
        public static int your_feedback_will_directly_contribute_to_model_optimization_improving_the_character_s_future_performance = 2131887651;
        public static int yous = 2131887652;
        public static int zoomable_and_draggable = 2131887655;
    }
    public static final class style {
        public static int BottomSheetActivityTheme = 2131951970;

        public static int EditTextStyle_Alignment = 2131951997;

        public static int NormalActivityAnim = 2131952081;

        public static int PublishTabTextAppearance = 2131952103;

        public static int TextViewStyle_TextDirection = 2131952284;
        public static int Theme_AppStartLoadTranslucent = 2131952343;
        public static int Theme_Dd_Oversea = 2131952344;
        public static int Theme_FeedDislikeReasonOverlay = 2131952351;
        public static int Theme_MiraiMind_Dark = 2131952428;
        public static int Theme_MiraiMind_Light = 2131952429;
        public static int Theme_MiraiMind_Original = 2131952430;
        public static int TransparentActivityTheme = 2131952545;

        public static int TransparentTheme = 2131952548;

        public static int fragment_dialog_style_Loading = 2131952913;
    }
    public static final class styleable {
        public static int CardNestedScrollView_bottomFadeEdgeLength;
        public static int CircularProgressBar_circleColor;
        public static int CircularProgressBar_progressColor = 1;
        public static int CircularProgressBar_strokeWidth = 2;
        public static int CustomCroppedImageView_radius;
        public static int DraggableProgressBar_cornerRadius;
        public static int DraggableProgressBar_progress = 1;
        public static int FeedTagView_tagHeight;
        public static int GifTextView_gtv_gif_offset;
        public static int GifTextView_gtv_gif_size = 1;
        public static int GifTextView_gtv_style = 2;
        public static int ImageCropView_gridInnerColor;
        public static int ImageCropView_gridInnerStroke = 1;
        public static int ImageCropView_gridOuterColor = 2;
        public static int ImageCropView_gridOuterStroke = 3;
        public static int ImageCropView_rectCropRectMarginBottom = 4;
        public static int ImageCropView_rectCropRectMarginTop = 5;
        public static int ImageCropView_roundCropMarginLeft = 6;
        public static int ImageCropView_roundCropMarginRight = 7;
        public static int ImageCropView_roundCropMaskColor = 8;
        public static int ImageCropView_roundCropMode = 9;
        public static int ImageCropView_roundCropVerticalOffset = 10;
        public static int ImageCropView_roundRectCropRectCorner = 11;
        public static int ImageCropView_setInnerGridMode = 12;
        public static int ImageCropView_setOuterGridMode = 13;
        public static int LocalExpandTextView_animAlphaStart;
        public static int LocalExpandTextView_animDuration = 1;
        public static int LocalExpandTextView_arrowAligns = 2;
        public static int LocalExpandTextView_arrowPadding = 3;
        public static int LocalExpandTextView_arrowPositions = 4;
        public static int LocalExpandTextView_collapseDrawable = 5;
        public static int LocalExpandTextView_expandDrawable = 6;
        public static int LocalExpandTextView_maxCollapsedLines = 7;
        public static int MaxHeightScrollView_maxHeight;
        public static int MultiAvatarView_avatarSize;
        public static int MultiAvatarView_borderColor = 1;
        public static int MultiAvatarView_borderWidth = 2;
        public static int MultiAvatarView_extraTextBold = 3;
        public static int MultiAvatarView_extraTextColor = 4;
        public static int MultiAvatarView_extraTextSize = 5;
        public static int MultiAvatarView_overlapWidth = 6;
        public static int MultiAvatarView_overlayColor = 7;
        public static int MultiAvatarView_paddingSize = 8;
        public static int MultiAvatarView_showExtraText = 9;
        public static int QuickLabelsView_QuickLabelGravity;
        public static int QuickLabelsView_QuickSelectType = 1;
        public static int QuickLabelsView_QuickisIndicator = 2;
        public static int QuickLabelsView_QuickisTextBold = 3;
        public static int QuickLabelsView_QuicklabelBackground = 4;
        public static int QuickLabelsView_QuicklabelTextColor = 5;
        public static int QuickLabelsView_QuicklabelTextHeight = 6;
        public static int QuickLabelsView_QuicklabelTextPadding = 7;
        public static int QuickLabelsView_QuicklabelTextPaddingBottom = 8;
        public static int QuickLabelsView_QuicklabelTextPaddingLeft = 9;
        public static int QuickLabelsView_QuicklabelTextPaddingRight = 10;
        public static int QuickLabelsView_QuicklabelTextPaddingTop = 11;
        public static int QuickLabelsView_QuicklabelTextSize = 12;
        public static int QuickLabelsView_QuicklabelTextWidth = 13;
        public static int QuickLabelsView_QuicklineMargin = 14;
        public static int QuickLabelsView_QuickmaxColumns = 15;
        public static int QuickLabelsView_QuickmaxLines = 16;
        public static int QuickLabelsView_QuickmaxSelect = 17;
        public static int QuickLabelsView_QuickminSelect = 18;
        public static int QuickLabelsView_QuicksingleLine = 19;
        public static int QuickLabelsView_QuickwordMargin = 20;
        public static int TemplateView_gnt_template_type;
        public static int TextWidthTabLayout_selectedTextColor;
        public static int TextWidthTabLayout_selectedTextSize = 1;
        public static int TextWidthTabLayout_unselectedTextColor = 2;
        public static int TextWidthTabLayout_unselectedTextSize = 3;
        public static int VisitorLoginTipsView_vlt_apply_status_bar_top_margin;
        public static int VisitorLoginTipsView_vlt_left_icon = 1;
        public static int VisitorLoginTipsView_vlt_source = 2;
        public static int VisitorLoginTipsView_vlt_text = 3;
        public static int VisitorLoginTipsView_vlt_top_margin_extra = 4;
        public static int[] CardNestedScrollView ={
                2130968769
        };
        public static int[] CircularProgressBar ={
                2130968872, 2130969830, 2130970108
        };
        public static int[] CustomCroppedImageView ={
                2130969838
        };
        public static int[] DraggableProgressBar ={
                2130969072, 2130969827
        };
        public static int[] FeedTagView ={
                2130970162
        };
        public static int[] GifTextView ={
                2130969293, 2130969294, 2130969295
        };
        public static int[] ImageCropView ={
                2130969289, 2130969290, 2130969291, 2130969292,
                2130969853, 2130969854, 2130969893, 2130969894,
                2130969895, 2130969896, 2130969897, 2130969899,
                2130969942, 2130969943
        };
        public static int[] LocalExpandTextView ={
                2130968656, 2130968657, 2130968669, 2130968671,
                2130968672, 2130968898, 2130969186, 2130969663
        };
        public static int[] MaxHeightScrollView ={
                2130969665
        };
        public static int[] MultiAvatarView ={
                2130968696, 2130968761, 2130968764, 2130969204,
                2130969205, 2130969206, 2130969774, 2130969776,
                2130969782, 2130970028
        };
        public static int[] QuickLabelsView ={
                2130968576, 2130968577, 2130968578, 2130968579,
                2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587,
                2130968588, 2130968589, 2130968590, 2130968591,
                2130968592, 2130968593, 2130968594, 2130968595,
                2130968596
        };
        public static int[] TemplateView ={
                2130969283
        };
        public static int[] TextWidthTabLayout ={
                2130969938, 2130969939, 2130970334, 2130970335
        };
        public static int[] VisitorLoginTipsView ={
                2130970357, 2130970358, 2130970359, 2130970360,
                2130970361
        };
    }
    public static final class xml {
        public static int fragment_bot_feed_scene = 2132148227;
        public static int provider_file_path = 2132148229;
    }

    public static final class transition {
        public static int center_scale_transition = 2132082688;
    }
}
