package com.huawei.hms.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for HMS's prompt that HMS Core is missing: confirm calls a_3.a, cancel a_3.b.
 */
public class a_2 {

   public interface a_3 {
      void a(a_2 prompt);

      void b(a_2 prompt);
   }

   private AlertDialog dialog;

   public void a(Activity activity, final a_3 callback) {
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
               callback.a(a_2.this);
            } else {
               callback.b(a_2.this);
            }
         }
      };
      dialog = new AlertDialog.Builder(activity).setMessage("HMS Core is not available")
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener).create();
      dialog.show();
   }

   public void b() {
      dialog.dismiss();
   }
}
