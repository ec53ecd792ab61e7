package com.tencent.eyem.control;

/**
 * Edits that DialPadHelper.updateDialText applies to the dial text.
 */
public enum DialAction
{
  AddNumber, BackNumber, ClearNumber;
}
