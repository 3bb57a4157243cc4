/*
 * Holds named int values as public static fields of an abstract class; most names are unit_
 * followed by a number, some with a _text suffix. Fields follow the ASCII order of their names,
 * and their values rise in that same order from 2131165272 to 2131166587, so each value is
 * distinct. Because the fields are not final, each one can be reassigned at runtime and none is a
 * compile-time constant.
 */
package app.resources;

/**
 * The class is abstract and has only static fields, so it is read as DimenIds.name and is not
 * constructed directly.
 */
public abstract class DimenIds {
  /**
   * This is the only field outside the unit_ run and the only value below 2131166457.
   */
  public static int checklist_survey_input_evidence_width = 2131165272;

  /**
   * Names sort as text, not as numbers: unit_1 (2131166457) comes first, then unit_10, unit_100
   * and unit_102, all before unit_10_text, because '_' sorts after every digit.
   */
  public static int unit_1 = 2131166457;

  public static int unit_10 = 2131166458;

  public static int unit_100 = 2131166459;

  public static int unit_102 = 2131166460;

  /**
   * unit_10_text is 2131166461, three above unit_10 at 2131166458, because unit_100 and unit_102
   * sort between them.
   */
  public static int unit_10_text = 2131166461;

  public static int unit_11 = 2131166462;

  public static int unit_110 = 2131166463;

  public static int unit_11_text = 2131166465;

  public static int unit_12 = 2131166466;

  public static int unit_120 = 2131166468;

  public static int unit_128 = 2131166469;

  public static int unit_12_text = 2131166470;

  public static int unit_13 = 2131166471;

  public static int unit_13_text = 2131166473;

  public static int unit_14 = 2131166474;

  public static int unit_140 = 2131166475;

  public static int unit_145 = 2131166476;

  public static int unit_14_text = 2131166477;

  public static int unit_15 = 2131166478;

  public static int unit_150 = 2131166479;

  public static int unit_15_text = 2131166480;

  public static int unit_16 = 2131166481;

  public static int unit_165 = 2131166483;

  public static int unit_16_text = 2131166484;

  public static int unit_17 = 2131166485;

  public static int unit_18 = 2131166487;

  public static int unit_180 = 2131166488;

  public static int unit_18_text = 2131166490;

  public static int unit_19 = 2131166491;

  public static int unit_190 = 2131166492;

  public static int unit_195 = 2131166493;

  /**
   * unit_2 (2131166494) comes after unit_195 (2131166493), so a smaller number in a name can hold
   * a larger value.
   */
  public static int unit_2 = 2131166494;

  public static int unit_20 = 2131166495;

  public static int unit_200 = 2131166496;

  public static int unit_20_text = 2131166497;

  public static int unit_210 = 2131166498;

  public static int unit_22 = 2131166499;

  public static int unit_225 = 2131166501;

  public static int unit_22_text = 2131166502;

  public static int unit_230 = 2131166503;

  public static int unit_24 = 2131166504;

  public static int unit_24_text = 2131166505;

  public static int unit_25 = 2131166506;

  public static int unit_250 = 2131166507;

  public static int unit_26 = 2131166509;

  public static int unit_265 = 2131166510;

  public static int unit_26_text = 2131166511;

  public static int unit_28 = 2131166512;

  public static int unit_28_text = 2131166513;

  /**
   * unit_2_text (2131166514) follows unit_28_text rather than sitting beside unit_2, because
   * '_text' sorts after the digits of unit_20 through unit_28.
   */
  public static int unit_2_text = 2131166514;

  public static int unit_30 = 2131166516;

  public static int unit_300 = 2131166517;

  public static int unit_30_text = 2131166518;

  public static int unit_32 = 2131166519;

  public static int unit_32_text = 2131166521;

  public static int unit_33 = 2131166522;

  public static int unit_35 = 2131166524;

  public static int unit_350 = 2131166525;

  public static int unit_36 = 2131166526;

  public static int unit_360 = 2131166527;

  public static int unit_380 = 2131166529;

  public static int unit_39 = 2131166530;

  /**
   * unit_4 at 2131166531 follows unit_39 at 2131166530, the same text-order effect as with unit_2.
   */
  public static int unit_4 = 2131166531;

  public static int unit_40 = 2131166532;

  public static int unit_400 = 2131166533;

  public static int unit_415 = 2131166535;

  public static int unit_42 = 2131166536;

  public static int unit_430 = 2131166537;

  public static int unit_44 = 2131166538;

  public static int unit_450 = 2131166540;

  public static int unit_46 = 2131166541;

  public static int unit_465 = 2131166542;

  public static int unit_470 = 2131166543;

  public static int unit_48 = 2131166544;

  public static int unit_49 = 2131166546;

  public static int unit_5 = 2131166547;

  public static int unit_50 = 2131166548;

  public static int unit_500 = 2131166549;

  public static int unit_51 = 2131166550;

  public static int unit_52 = 2131166551;

  public static int unit_55 = 2131166553;

  public static int unit_56 = 2131166554;

  public static int unit_57 = 2131166555;

  public static int unit_59 = 2131166557;

  /**
   * After unit_59 (2131166557) comes unit_6 at 2131166559; no field here holds 2131166558.
   */
  public static int unit_6 = 2131166559;

  public static int unit_60 = 2131166560;

  public static int unit_600 = 2131166561;

  public static int unit_62 = 2131166562;

  public static int unit_64 = 2131166563;

  public static int unit_65 = 2131166564;

  public static int unit_68 = 2131166565;

  public static int unit_7 = 2131166567;

  public static int unit_700 = 2131166568;

  public static int unit_72 = 2131166569;

  public static int unit_75 = 2131166570;

  public static int unit_76 = 2131166571;

  public static int unit_770 = 2131166572;

  public static int unit_775 = 2131166573;

  public static int unit_8 = 2131166575;

  public static int unit_80 = 2131166576;

  public static int unit_800 = 2131166577;

  public static int unit_825 = 2131166578;

  public static int unit_840 = 2131166580;

  public static int unit_85 = 2131166581;

  public static int unit_86 = 2131166582;

  public static int unit_875 = 2131166583;

  /**
   * unit_8_text (2131166584) comes after unit_875 (2131166583), not beside unit_8 (2131166575).
   */
  public static int unit_8_text = 2131166584;

  public static int unit_90 = 2131166585;

  public static int unit_925 = 2131166586;

  /**
   * unit_96 holds the largest value, 2131166587, and comes last because it sorts after unit_925.
   */
  public static int unit_96 = 2131166587;
}
