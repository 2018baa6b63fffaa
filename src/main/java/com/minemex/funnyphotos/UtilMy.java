package com.minemex.funnyphotos;

import android.graphics.Bitmap;

public class UtilMy {

	//repeated use

	public static Bitmap upload;
	

	public static Integer[] moustachelarge={R.drawable.moustache_1, R.drawable.moustache_2, R.drawable.moustache_3,
		R.drawable.moustache_4, R.drawable.moustache_5, R.drawable.moustache_6,
		R.drawable.moustache_7, R.drawable.moustache_8, R.drawable.moustache_9,
		R.drawable.moustache_10, R.drawable.moustache_11, R.drawable.moustache_12,
		R.drawable.moustache_13, R.drawable.moustache_14, R.drawable.moustache_15,
		R.drawable.moustache_16, R.drawable.moustache_17, R.drawable.moustache_18, 
		R.drawable.moustache_19, R.drawable.moustache_20, R.drawable.moustache_21, 
		R.drawable.moustache_22, R.drawable.moustache_23, R.drawable.moustache_24, 
		R.drawable.moustache_25, R.drawable.moustache_26, R.drawable.moustache_27, 
		R.drawable.moustache_28, R.drawable.moustache_29, R.drawable.moustache_30,
		R.drawable.moustache_31, R.drawable.moustache_32, R.drawable.moustache_33, 
		R.drawable.moustache_34, R.drawable.moustache_35, R.drawable.moustache_36, 
		R.drawable.moustache_37, R.drawable.moustache_38, R.drawable.moustache_39, 
		R.drawable.moustache_40, R.drawable.moustache_41, R.drawable.moustache_42, 
		R.drawable.moustache_43 };

	
	public static Integer[] moustachesmall = {R.drawable.moustache_small_1, R.drawable.moustache_small_2, 
		R.drawable.moustache_small_3, R.drawable.moustache_small_4, R.drawable.moustache_small_5, 
		R.drawable.moustache_small_6, R.drawable.moustache_small_7, R.drawable.moustache_small_8, R.drawable.moustache_small_9,
		R.drawable.moustache_small_10, R.drawable.moustache_small_11, R.drawable.moustache_small_12, 
		R.drawable.moustache_small_13, R.drawable.moustache_small_14, R.drawable.moustache_small_15, 
		R.drawable.moustache_small_16, R.drawable.moustache_small_17, R.drawable.moustache_small_18, 
		R.drawable.moustache_small_19, R.drawable.moustache_small_20, R.drawable.moustache_small_21,
		R.drawable.moustache_small_22, R.drawable.moustache_small_23, R.drawable.moustache_small_24,
		R.drawable.moustache_small_25, R.drawable.moustache_small_26, R.drawable.moustache_small_27,
		R.drawable.moustache_small_28, R.drawable.moustache_small_29, R.drawable.moustache_small_30,
		R.drawable.moustache_small_31, R.drawable.moustache_small_32, R.drawable.moustache_small_33,
		R.drawable.moustache_small_34, R.drawable.moustache_small_35, R.drawable.moustache_small_36, 
		R.drawable.moustache_small_37, R.drawable.moustache_small_38, R.drawable.moustache_small_39, 
		R.drawable.moustache_small_40, R.drawable.moustache_small_41, R.drawable.moustache_small_42, 
		R.drawable.moustache_small_43 };




	public static Integer[] hairsmall={R.drawable.hair_small_1, R.drawable.hair_small_2, R.drawable.hair_small_3,
		R.drawable.hair_small_4, R.drawable.hair_small_5, R.drawable.hair_small_6, R.drawable.hair_small_7,
		R.drawable.hair_small_8, R.drawable.hair_small_9, R.drawable.hair_small_10, R.drawable.hair_small_11,
		R.drawable.hair_small_12, R.drawable.hair_small_13, R.drawable.hair_small_14, R.drawable.hair_small_15,
		R.drawable.hair_small_16, R.drawable.hair_small_17, R.drawable.hair_small_18, R.drawable.hair_small_19,
		R.drawable.hair_small_20, R.drawable.hair_small_21, R.drawable.hair_small_22, R.drawable.hair_small_23, 	
		R.drawable.hair_small_24, R.drawable.hair_small_25, R.drawable.hair_small_26, R.drawable.hair_small_27, 
		R.drawable.hair_small_28, R.drawable.hair_small_29, R.drawable.hair_small_30, };
	
	
	public static Integer[] hairlarge={R.drawable.hair_1, R.drawable.hair_2, R.drawable.hair_3, 
		R.drawable.hair_4, R.drawable.hair_5, R.drawable.hair_6, 
		R.drawable.hair_7, R.drawable.hair_8, R.drawable.hair_9,
		R.drawable.hair_10, R.drawable.hair_11, R.drawable.hair_12,
		R.drawable.hair_13, R.drawable.hair_14, R.drawable.hair_15,
		R.drawable.hair_16, R.drawable.hair_17, R.drawable.hair_18, 
		R.drawable.hair_19, R.drawable.hair_20, R.drawable.hair_21, 
		R.drawable.hair_22, R.drawable.hair_23, R.drawable.hair_24, 
		R.drawable.hair_25, R.drawable.hair_26, R.drawable.hair_27, 
		R.drawable.hair_28, R.drawable.hair_29, R.drawable.hair_30,
		};
	
	public static Integer[]  devilhornsmall={R.drawable.devil_h_small_1, R.drawable.devil_h_small_2, R.drawable.devil_h_small_3,
		R.drawable.devil_h_small_4, R.drawable.devil_h_small_5, R.drawable.devil_h_small_6,
			};
	public static Integer[]  devilhornlarge={R.drawable.devil_h_1, R.drawable.devil_h_2, R.drawable.devil_h_3, R.drawable.devil_h_4, 
		R.drawable.devil_h_5, R.drawable.devil_h_6, 
			};
	
	public static Integer[]  eyessmall={R.drawable.eyes_small_1, R.drawable.eyes_small_2, R.drawable.eyes_small_3,
	R.drawable.eyes_small_4, R.drawable.eyes_small_5, R.drawable.eyes_small_6, R.drawable.eyes_small_7,
		R.drawable.eyes_small_8, R.drawable.eyes_small_9,
			};
	public static Integer[]  eyeslarge={R.drawable.eyes_1, R.drawable.eyes_2, R.drawable.eyes_3, R.drawable.eyes_4, 
	R.drawable.eyes_5, R.drawable.eyes_6, R.drawable.eyes_7, R.drawable.eyes_8, R.drawable.eyes_9,
			};
	
	public static Integer[]  sunglasssmall={R.drawable.sunglass_small_1, R.drawable.sunglass_small_2, R.drawable.sunglass_small_3,
	  R.drawable.sunglass_small_4, R.drawable.sunglass_small_5, R.drawable.sunglass_small_6,R.drawable.sunglass_small_7,
		R.drawable.sunglass_small_8, R.drawable.sunglass_small_9, R.drawable.sunglass_small_10, R.drawable.sunglass_small_11,
		R.drawable.sunglass_small_12,R.drawable.sunglass_small_13,R.drawable.sunglass_small_14,R.drawable.sunglass_small_15,R.drawable.sunglass_small_16

			};
	public static Integer[]  sunglasslarge={
	       R.drawable.sunglass_1,  R.drawable.sunglass_2,  R.drawable.sunglass_3,
	  R.drawable.sunglass_4, R.drawable.sunglass_5, R.drawable.sunglass_6,R.drawable.sunglass_7,
		R.drawable.sunglass_8, R.drawable.sunglass_9, R.drawable.sunglass_10, R.drawable.sunglass_11,
		R.drawable.sunglass_12,R.drawable.sunglass_13,R.drawable.sunglass_14,R.drawable.sunglass_15,R.drawable.sunglass_16,


			};
	public static Integer[]  masksmall={ R.drawable.mask_small_1, R.drawable.mask_small_2, R.drawable.mask_small_3,
		R.drawable.mask_small_4, R.drawable.mask_small_5, R.drawable.mask_small_6, R.drawable.mask_small_7,
		R.drawable.mask_small_8, R.drawable.mask_small_10, R.drawable.mask_small_11,
		
			};
	
	public static Integer[]  masklarge={R.drawable.mask_1, R.drawable.mask_2, R.drawable.mask_3,
		R.drawable.mask_4, R.drawable.mask_5, R.drawable.mask_6, R.drawable.mask_7,
		R.drawable.mask_8, R.drawable.mask_10, R.drawable.mask_11,
			};
	public static Integer[]  dialogsmall={ R.drawable.dialog_small_1,  R.drawable.dialog_small_2, 
		R.drawable.dialog_small_3, R.drawable.dialog_small_4, R.drawable.dialog_small_5, 
		
		
		
			};
	
	public static Integer[]  dialoglarge={R.drawable.dialog_1, R.drawable.dialog_2, 
		R.drawable.dialog_3,  R.drawable.dialog_4,  R.drawable.dialog_5, 
		
		
			};
	
	public static Integer[]  nosesmall={R.drawable.nose_small_1, R.drawable.nose_small_2, R.drawable.nose_small_3
			};
	
	public static Integer[]  noselarge={R.drawable.nose_1, R.drawable.nose_2, R.drawable.nose_3
			};

	public static Integer[] stickersmall = {R.drawable.sticker_small_1,R.drawable.sticker_small_2,R.drawable.sticker_small_3,R.drawable.sticker_small_4,R.drawable.sticker_small_5,R.drawable.sticker_small_6,
	R.drawable.sticker_small_7,R.drawable.sticker_small_8,R.drawable.sticker_small_9,R.drawable.sticker_small_10,R.drawable.sticker_small_11,R.drawable.sticker_small_12,
	R.drawable.sticker_small_13,R.drawable.sticker_small_14,R.drawable.sticker_small_15, R.drawable.sticker_small_16,R.drawable.sticker_small_17,R.drawable.sticker_small_18,R.drawable.sticker_small_19,R.drawable.sticker_small_20,R.drawable.sticker_small_21,
	R.drawable.sticker_small_22,R.drawable.sticker_small_23,R.drawable.sticker_small_24,R.drawable.sticker_small_25,R.drawable.sticker_small_26,R.drawable.sticker_small_27,R.drawable.sticker_small_28,R.drawable.sticker_small_29,R.drawable.sticker_small_30};
	
	public static Integer[] stickerlarge = {R.drawable.sticker_1,R.drawable.sticker_2,R.drawable.sticker_3,R.drawable.sticker_4,R.drawable.sticker_5,R.drawable.sticker_6,
	R.drawable.sticker_7,R.drawable.sticker_8,R.drawable.sticker_9,R.drawable.sticker_10,R.drawable.sticker_11,R.drawable.sticker_12,R.drawable.sticker_13,R.drawable.sticker_14,
	R.drawable.sticker_15, R.drawable.sticker_16,R.drawable.sticker_17,R.drawable.sticker_18,R.drawable.sticker_19,R.drawable.sticker_20,R.drawable.sticker_21,R.drawable.sticker_22,
	R.drawable.sticker_23,R.drawable.sticker_24,R.drawable.sticker_25,R.drawable.sticker_26,R.drawable.sticker_27,R.drawable.sticker_28,R.drawable.sticker_29,R.drawable.sticker_30};

}
