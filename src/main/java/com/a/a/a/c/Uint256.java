package com.a.a.a.c;

public class Uint256 {

    private static final String[] SS;

    private static int WC = 16;

    private static int INV = 0;

    private static int DM = 1;

    private static int HM = 2;

    private int sign = 0;

    // 16-bit words, most significant first
    private long[] words;

    static {
        String[] strArr = new String[2];
        char[] cArr = "IJ".toCharArray();
        for (int i = 0; i < cArr.length; i++) {
            cArr[i] = (char) (cArr[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? 76 : 31 : 50 : 121));
        }
        strArr[0] = new String(cArr).intern();
        char[] cArr2 = "T\u0002g".toCharArray();
        for (int i = 0; i < cArr2.length; i++) {
            cArr2[i] = (char) (cArr2[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? 76 : 31 : 50 : 121));
        }
        strArr[1] = new String(cArr2).intern();
        SS = strArr;
        WC = 16;
        INV = 0;
        DM = 1;
        HM = 2;
    }

    public Uint256() {
        if (this.words == null) {
            this.words = new long[WC];
        }
        clear();
    }

    public static Uint256 Mul(Uint256 x, Uint256 y) {
        Uint256 answer = new Uint256();
        for (int i = 0; i < WC; i++) {
            if (x.words[i] != 0) {
                for (int j = 0; j < WC; j++) {
                    if (y.words[j] != 0) {
                        if (i + j < WC - 1) {
                            return new Uint256();
                        }
                        Uint256 temp = new Uint256();
                        long product = x.words[i] * y.words[j];
                        temp.words[(i + j) - (WC - 1)] = 65535 & product;
                        if (i + j < WC) {
                            if (product > 65535) {
                                return new Uint256();
                            }
                        } else {
                            temp.words[(i + j) - WC] = (product >> 16) & 65535;
                        }
                        answer = add(answer, temp);
                    }
                    if (Uint128.earlyExit) {
                        break;
                    }
                }
            }
            if (Uint128.earlyExit) {
                break;
            }
        }
        return answer;
    }

    public static Uint256 add(Uint256 x, Uint256 y) {
        Uint256 answer = new Uint256();
        long carry = 0;
        for (int i = WC - 1; i > 0; i--) {
            long bigtemp = x.words[i] + y.words[i] + carry;
            answer.words[i] = 65535 & bigtemp;
            carry = (bigtemp >> 16) & 65535;
            if (Uint128.earlyExit) {
                break;
            }
        }
        answer.words[0] = (x.words[0] + y.words[0] + carry) & 65535;
        return answer;
    }

    public static int remainderSmall(Uint256 x, int i) {
        Uint256 result = new Uint256();
        int remainder = 0;
        for (int index = 0; index < WC; index++) {
            int temp = (int) (x.words[index] & 65535);
            temp += remainder << 16;
            result.words[index] = (long) (temp / i);
            remainder = temp % i;
            if (Uint128.earlyExit) {
                break;
            }
        }
        return remainder;
    }

    public static Uint256 divideSmall(Uint256 x, int i) {
        Uint256 result = new Uint256();
        int remainder = 0;
        for (int index = 0; index < WC; index++) {
            int temp = (int) (x.words[index] & 65535);
            temp += remainder << 16;
            result.words[index] = (long) (temp / i);
            remainder = temp % i;
            if (Uint128.earlyExit) {
                break;
            }
        }
        return result;
    }

    private void clear() {
        for (int i = 0; i < WC; i++) {
            this.words[i] = 0;
            if (Uint128.earlyExit) {
                return;
            }
        }
    }

    public Uint256(long j) {
        if (this.words == null) {
            this.words = new long[WC];
        }
        clear();
        this.words[WC - 1] = 65535 & j;
        this.words[WC - 2] = (j >> 16) & 65535;
    }

    public Uint256(String str) {
        String upper;
        int detectRadix;
        if (this.words == null) {
            this.words = new long[WC];
        }
        clear();
        if (str.length() != 0 && (detectRadix = detectRadix(upper = str.toUpperCase())) != INV) {
            parse(upper, detectRadix);
        }
    }

    private void parse(String str, int i) {
        if (i == DM) {
            Uint256 bVar = new Uint256();
            Uint256 ten = new Uint256();
            ten.words[WC - 1] = 10;
            for (int i2 = 0; i2 < str.length(); i2++) {
                bVar = Mul(bVar, ten);
                bVar = add(bVar, new Uint256((long) (str.charAt(i2) - '0')));
                if (Uint128.earlyExit) {
                    break;
                }
            }
            for (int i3 = 0; i3 < WC; i3++) {
                this.words[i3] = bVar.words[i3];
                if (Uint128.earlyExit) {
                    break;
                }
            }
            if (!Uint128.earlyExit) {
                return;
            }
        }
        if (i == HM) {
            int i4 = WC - 1;
            int i5 = 0;
            do {
                if (i5 >= str.length()) {
                    return;
                }
                long[] jArr = this.words;
                jArr[i4] = jArr[i4] + ((long) (digitValue(str.charAt((str.length() - i5) - 1)) << ((i5 % 4) * 4)));
                if (i5 % 4 == 3) {
                    if (i4 == 0 && !Uint128.earlyExit) {
                        return;
                    }
                    i4--;
                }
                i5++;
            } while (!Uint128.earlyExit);
        }
    }

    private int digitValue(char j) {
        if (j >= '0' && j <= '9') {
            return j - '0';
        }
        if ((j >= 'A' && j <= 'F') || (j >= 'a' && j <= 'f')) {
            return (j - 'A') + 10;
        }
        return 0;
    }

    private int detectRadix(String str) {
        int i = DM;
        for (int i2 = 0; i2 < str.length(); i2++) {
            char charAt = str.charAt(i2);
            if (charAt < '0' || charAt > '9') {
                i = HM;
                if (charAt < 'A' || ((charAt > 'F' && charAt < 'a') || charAt > 'f')) {
                    return INV;
                }
            }
            if (Uint128.earlyExit) {
                break;
            }
        }
        return i;
    }

    @Override
    public String toString() {
        String str;
        if (this.sign >= 0) {
            str = SS[0];
        } else {
            str = SS[1];
        }
        for (int i = 0; i < WC; i++) {
            long j = 15 & ((this.words[i] & 61440) >> 12);
            if (j < 10) {
                str = str + ((char) ((int) (j + 48)));
            } else {
                str = str + ((char) ((int) (j + 55)));
            }
            long j2 = 15 & ((this.words[i] & 3840) >> 8);
            if (j2 < 10) {
                str = str + ((char) ((int) (j2 + 48)));
            } else {
                str = str + ((char) ((int) (j2 + 55)));
            }
            long j3 = 15 & ((this.words[i] & 240) >> 4);
            if (j3 < 10) {
                str = str + ((char) ((int) (j3 + 48)));
            } else {
                str = str + ((char) ((int) (j3 + 55)));
            }
            long j4 = 15 & (this.words[i] & 15);
            if (j4 < 10) {
                str = str + ((char) ((int) (j4 + 48)));
            } else {
                str = str + ((char) ((int) (j4 + 55)));
            }
            if (Uint128.earlyExit) {
                break;
            }
        }
        return str;
    }
}
