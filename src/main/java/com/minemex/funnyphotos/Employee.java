package com.minemex.funnyphotos;

import android.graphics.Bitmap;

public class Employee {
  private String install;
private Bitmap bmp;

private String name;
private String desc;
private String LINK;

public Employee(Bitmap bmp,String name, String desc, String lINK, String install) {  
  this.bmp=bmp;
  this.name = name;
  this.desc = desc;
    LINK = lINK;
    this.setInstall(install);
}

public Bitmap getBitmap() {
  return bmp;
}

public String getName() {
  return name;
}

public String getDesc() {
  return desc;
}

	public String getLINK() {
		return LINK;
	}

		public void setLINK(String lINK) {
			LINK = lINK;
		}

				public String getInstall() {
					return install;
				}

				public void setInstall(String install) {
					this.install = install;
				}


	}
