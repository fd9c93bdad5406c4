package com.dalvirex.baseproject;

public final class R {
   public static final class anim {
      public static final int base_loading_large_anim = 2131034124;
      public static final int leftin = 2131034125;
      public static final int rightout = 2131034127;
      public static final int slide_down_out = 2131034128;
      public static final int slide_up_in = 2131034129;
   }

   public static final class color {
      public static final int transparent_gray = 2131558495;
   }

   public static final class drawable {
      public static final int black_corner_shap_8dp = 2130837608;
      public static final int loding0 = 2130837666;
      public static final int loding1 = 2130837667;
      public static final int loding2 = 2130837668;
      public static final int loding3 = 2130837669;
      public static final int selector_dialog_bg = 2130837682;
      public static final int shape_bai = 2130837683;
      public static final int test_juhua = 2130837692;
   }

   public static final class id {
      public static final int dialog_call = 2131624210;
      public static final int dialog_cancel = 2131624211;
      public static final int dialog_phoneNumber = 2131624209;
      public static final int item_progress_ll = 2131624220;
      public static final int ivWife = 2131624212;
      public static final int linear = 2131624006;
      public static final int loading_imag = 2131624208;
      public static final int reg_req_code_gif_view = 2131624221;
      public static final int rlRoot = 2131624213;
   }

   public static final class layout {
      public static final int dialog = 2130968635;
      public static final int dialog_common = 2130968636;
      public static final int error_loading = 2130968637;
      public static final int error_wifi = 2130968638;
      public static final int item_progress = 2130968643;
      public static final int loadpage_empty = 2130968653;
   }

   public static final class string {
      public static final int app_name = 2131296288;
   }

   public static final class style {
      public static final int my_dialog = 2131427698;
      public static final int selectorDialog = 2131427699;
   }
}
