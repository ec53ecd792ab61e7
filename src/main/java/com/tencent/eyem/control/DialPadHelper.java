package com.tencent.eyem.control;

import android.widget.TextView;

public class DialPadHelper
{
  public static String updateDialText(DialAction paramDialAction, String paramString1, String paramString2, TextView paramTextView)
  {
    String str = paramString1;
    switch (paramDialAction)
    {
    case AddNumber:
      str = str + paramString2 + " ";
      paramTextView.setText(str);
      break;
    case BackNumber:
      // each entry is one character followed by a space
      if (!str.equals(""))
        str = str.substring(0, -2 + str.length());
      paramTextView.setText(str);
      break;
    case ClearNumber:
      str = "";
      paramTextView.setText("");
      break;
    default:
      break;
    }
    return str;
  }
}
