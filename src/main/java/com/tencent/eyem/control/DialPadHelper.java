package com.tencent.eyem.control;

import android.widget.TextView;

public class DialPadHelper
{
  /**
   * Returns the new text and also shows it in textView. Adding "1" then "2" gives "1 2 ", and one
   * BackNumber turns that into "1 ".
   */
  public static String updateDialText(DialAction action, String text, String entry, TextView textView)
  {
    String result = text;
    switch (action)
    {
    case AddNumber:
      result = result + entry + " ";
      textView.setText(result);
      break;
    case BackNumber:
      // each entry is one character followed by a space
      if (!result.equals(""))
        result = result.substring(0, result.length() - 2);
      textView.setText(result);
      break;
    case ClearNumber:
      result = "";
      textView.setText("");
      break;
    default:
      break;
    }
    return result;
  }
}
