/*
 * Lays out a Data Matrix symbol on a grid of PatternElement modules. encodeCodewords picks the
 * smallest fitting size, then pads the data and adds error correction. buildMatrix draws the
 * border of each data region and then calls placeDataBits, which maps each codeword bit into the
 * modules between those borders. Every lookup goes through symbolIndex. The static skipFlag, which
 * the sibling encoders also read and EdifactEncoder may toggle, makes most loops stop after one
 * pass.
 */
package com.syderix.datamatrix.encode;

import barcode2.EncodedSymbol;
import barcode2.PatternElement;
import barcodedata.BitSource;
import com.syderix.generator.core.encode.Defaults;

public class MatrixSymbolEncoder extends Defaults {

	public static final int STATE_0 = 0;
	public static final int STATE_1 = 1;
	/**
	 * Static and shared by every encoder in this package, so one encoder changing it affects the
	 * next call to any of them.
	 */
	public static boolean skipFlag;
	public static final int STATE_2 = 2;
	public static final int STATE_3 = 3;
	public static final int STATE_4 = 4;
	public static final int STATE_5 = 5;
	public static final int STATE_6 = 6;
	public static final int STATE_7 = 7;
	public static final int INDEX_0 = 0;
	public static final int INDEX_1 = 1;
	public static final int INDEX_2 = 2;
	public static final int INDEX_3 = 3;
	public static final int INDEX_4 = 4;
	public static final int INDEX_5 = 5;
	public static final int INDEX_6 = 6;
	public static final int INDEX_7 = 7;
	public static final int INDEX_8 = 8;
	public static final int INDEX_9 = 9;
	public static final int INDEX_10 = 10;
	public static final int INDEX_11 = 11;
	public static final int INDEX_12 = 12;
	public static final int INDEX_13 = 13;
	public static final int INDEX_14 = 14;
	public static final int INDEX_15 = 15;
	public static final int INDEX_16 = 16;
	public static final int INDEX_17 = 17;
	public static final int INDEX_18 = 18;
	public static final int INDEX_19 = 19;
	public static final int INDEX_20 = 20;
	public static final int INDEX_21 = 21;
	public static final int INDEX_22 = 22;
	public static final int INDEX_23 = 23;
	public static final int INDEX_24 = 24;
	public static final int INDEX_25 = 25;
	public static final int INDEX_26 = 26;
	public static final int INDEX_27 = 27;
	public static final int INDEX_28 = 28;
	public static final int INDEX_29 = 29;
	/**
	 * Set once in the static initializer and printed when no symbol size can hold the data.
	 */
	private static final String errorMessage;

	/**
	 * setModule compares against darkValue to pick the colour, and darkValue also serves as the
	 * module width.
	 */
	private static int darkValue = 1;
	private static int lightValue = 0;
	/**
	 * encodeCodewords only tries size indices below this bound when looking for a fit.
	 */
	public static int symbolCount = 24;
	private static int padValue = 6;

	// Symbol dimensions (rows, columns)
	public static int[][] symbolDimensions = new int[][] {};

	// Data region sizes
	private static final int[][] dataRegionSizes = new int[][] {};

	// Alignment spacing parameters per symbol
	public static int[][] alignmentSpacings = new int[][] {};

	// Data region counts per symbol size
	public static int[] codewordCounts = new int[] {
			1, 1, 1, 1, 1, 1, 1, 1, 1,    // 0-8
			4, 4, 4, 4, 4, 4,              // 9-14
			16, 16, 16, 16, 16, 16,        // 15-20
			36, 36, 36, 1, 2, 1, 2, 2, 2   // 21-29
	};

	/**
	 * Indexed by symbolIndex and passed as the third argument to addErrorCorrection.
	 */
	private static final int[] eccCodewordCounts = new int[] {
			1, 1, 1, 1, 1, 1, 1, 1, 1,     // 0-8
			1, 1, 1, 1, 1, 2, 2,            // 9-15
			4, 4, 4, 4, 6, 6,               // 16-21
			8, 10,                          // 22-23
			1, 1, 1, 1, 1, 1               // 24-29
	};

	// Not used by this encoder
	private static int[] reservedTable = new int[] {};

	// Maximum data codewords per symbol size
	private static int[] maxDataLengths = new int[] {};

	// ECC lengths
	private static int[] eccLengths = new int[] {};

	/**
	 * Selects the accepted range in isValidChar and is copied into the CodewordBuilder before
	 * encoding.
	 */
	public int encodingMode = 1;
	/**
	 * Index into every size table, raised by encodeCodewords when the data does not fit.
	 */
	public int symbolIndex = 0;
	public int subMode = 3;

	/**
	 * Each cell of bitMatrix holds a codeword number and a bit number. Cell value v reads codeword
	 * v/10 - 1 at bit 8 - v%10, counted from the low end, so 23 reads bit 5 of codeword 1, its
	 * third bit from the top. Values under 10 give a negative index and become fixed modules, dark
	 * when nonzero.
	 */
	private int placeDataBits(PatternElement[][] moduleGrid, int[] encodedData) {
	    boolean flag = skipFlag;
	    BitMatrixBuilder bitMatrixBuilder = new BitMatrixBuilder();
	    int[] dataRegionSize = dataRegionSizes[symbolIndex];
	    int rows = dataRegionSize[0];
	    int cols = dataRegionSize[1];
	    // The third argument is how many 8-bit codewords fit in the data region, for example 10x10
	    // gives 12.
	    int[][] bitMatrix = bitMatrixBuilder.build(rows, cols, (rows * cols) / INDEX_8);
	    int vertAlignOffset = 0;
	    int i = 0;

	    while (true) {
	        if (i >= symbolDimensions[symbolIndex][0]) {
	            return 0;
	        }

	        boolean isVertAlignRow = false;
	        // Each block is spacing + 2 rows, and its first and last rows are borders. With
	        // spacing 10 the borders are rows 0, 11, 12, 23 and so on. The border count so far
	        // turns grid row 13 into data row 13 - 3 = 10.
	        if (i % (alignmentSpacings[symbolIndex][0] + 2) == 0 ||
	            i % (alignmentSpacings[symbolIndex][0] + 2) == alignmentSpacings[symbolIndex][0] + 1) {
	            isVertAlignRow = !flag;
	            vertAlignOffset++;
	        }

	        if (!isVertAlignRow) {
	            // Reset each row so that column borders are counted again from the left edge.
	            int horizAlignOffset = 0;

	            for (int j = 0; j < symbolDimensions[symbolIndex][1]; j++) {
	                boolean isHorizAlignCol = false;

	                if (j % (alignmentSpacings[symbolIndex][1] + 2) == 0 ||
	                    j % (alignmentSpacings[symbolIndex][1] + 2) == alignmentSpacings[symbolIndex][1] + 1) {
	                    isHorizAlignCol = !flag;
	                    horizAlignOffset++;
	                }

	                if (!isHorizAlignCol) {
	                    int bitMatrixValue = bitMatrix[i - vertAlignOffset][j - horizAlignOffset];
	                    int blockIndex = (bitMatrixValue / 10) - 1;

	                    int value;
	                    if (blockIndex >= 0) {
	                        int bitPos = INDEX_8 - bitMatrixValue % 10;
	                        boolean bitSet = (encodedData[blockIndex] >> bitPos & 1) != 0;
	                        value = bitSet ? darkValue : lightValue;

	                        if (flag) {
	                            value = bitMatrixValue != 0 ? darkValue : lightValue;
	                        }
	                    } else {
	                        value = bitMatrixValue != 0 ? darkValue : lightValue;
	                    }

	                    setModule(moduleGrid[i][j], value);
	                }
	                if (flag) {
	                    break;
	                }
	            }
	        }

	        i++;
	        if (flag) {
	            return 0;
	        }
	    }
	}

	/**
	 * Mode 5 accepts digits, capitals, CR, '*', '>' and space, and mode 4 accepts 0x20 to 0x5E.
	 * Every other mode accepts 0 to 255.
	 */
	@Override
	protected boolean isValidChar(int charCode) {
		boolean valid = false;
		switch (encodingMode) {
		case 6:
			valid = charCode >= 0 && charCode <= 255;
			break;
		case 5:
			valid = (charCode >= 0x30 && charCode <= 0x39) || (charCode >= 0x41 && charCode <= 0x5A)
					|| (charCode == 0x0D) || (charCode == 0x2A) || (charCode == 0x3E) || (charCode == 0x20);
			break;
		case 4:
			valid = charCode >= 0x20 && charCode <= 0x5E;
			break;
		case 3:
			valid = charCode >= 0 && charCode <= 255;
			break;
		case 2:
			valid = charCode >= 0 && charCode <= 255;
			break;
		case 1:
			valid = charCode >= 0 && charCode <= 255;
			break;
		default:
			valid = charCode >= 0 && charCode <= 255;
		}
		return valid;
	}

	@Override
	public int[] preprocess(int[] inputData) {
		// default action
		return inputData;
	}

	@Override
	public EncodedSymbol[] encodeSegments(int[] dataCodewords, boolean escapeMode) {
		// default action
		return null;
	}

	@Override
	public final int[] encodeCodewords(int[] inputData) {
		boolean flag = skipFlag;
		if (inputData == null) {
			return null;
		}

		// The scan runs only when the current size is too small. It then takes the first index, in
		// table order, whose capacity holds the input.
		if (maxDataLengths[symbolIndex] < inputData.length) {
			int symbolCandidate = 0;
			while (true) {
				if (symbolCandidate < symbolCount) {
					if (inputData.length <= maxDataLengths[symbolCandidate]) {
						symbolIndex = symbolCandidate;
						if (!flag) {
							break;
						}
					}
					symbolCandidate++;
					if (flag) {
						break;
					}
					continue;
				}
				break;
			}
			// Reached only when no index below symbolCount fits, so the caller gets null.
			if (symbolCandidate >= symbolCount) {
				System.out.println(errorMessage);
				int[] errorCodewords = (int[]) null;
				return errorCodewords;
			}
		}

		ReedSolomonEncoder rsEncoder = new ReedSolomonEncoder();
		// Padding to full capacity comes first, so the error correction is computed over the
		// padded block.
		inputData = rsEncoder.padData(inputData, maxDataLengths[symbolIndex]);
		inputData = rsEncoder.addErrorCorrection(inputData, eccLengths[symbolIndex], eccCodewordCounts[symbolIndex]);
		return inputData;
	}

	@Override
	public int[] encodeBits(BitSource bitSource) {
		CodewordBuilder codewordBuilder = new CodewordBuilder();
		codewordBuilder.encodingMode = this.encodingMode;
		codewordBuilder.encode(bitSource);

		// An empty build yields null rather than an empty array.
		if (codewordBuilder.getLength() == 0) {
			return null;
		}

		int[] codewords = codewordBuilder.getCodewords();
		int resultLength = codewordBuilder.getLength();
		int[] result = new int[resultLength];
		// The builder's array may be longer than its length, so only getLength values are copied.
		System.arraycopy(codewords, 0, result, 0, resultLength);
		return result;
	}

	@Override
	public PatternElement[] createSymbolArray(int[] data) {
		return null;
	}

	@Override
	public PatternElement[][] buildMatrix(int[] data) {
	    boolean flag = skipFlag;
	    int[] dims = symbolDimensions[symbolIndex];
	    // Every module must exist before drawFinderPattern and placeDataBits write into it.
	    PatternElement[][] moduleGrid = new PatternElement[dims[INDEX_0]][dims[INDEX_1]];

	    for (int i = 0; i < moduleGrid.length; i++) {
	        for (int j = 0; j < moduleGrid[i].length; j++) {
	            moduleGrid[i][j] = new PatternElement();
	            if (flag) {
	                break;
	            }
	        }
	        if (flag) {
	            break;
	        }
	    }

	    int rows;
	    int cols;

	    if (symbolIndex < symbolCount) {
	        // Square sizes hold a square number of regions, for example 16 gives a 4x4 layout.
	        rows = (int) Math.sqrt((double) codewordCounts[symbolIndex]);
	        cols = !flag ? (int) Math.sqrt((double) codewordCounts[symbolIndex]) : codewordCounts[symbolIndex];
	    } else {
	        // Indices at or above symbolCount set regions in a single row, for example 2 gives
	        // 1x2.
	        rows = 1;
	        cols = codewordCounts[symbolIndex];
	    }

	    for (int r = 0; r < rows; r++) {
	        for (int c = 0; c < cols; c++) {
	            drawFinderPattern(moduleGrid, r, c);
	            if (flag) {
	                break;
	            }
	        }
	        if (flag) {
	            break;
	        }
	    }

	    // Runs last, and the region borders it skips keep the pattern already drawn.
	    placeDataBits(moduleGrid, data);
	    return moduleGrid;
	}

	private void drawFinderPattern(PatternElement[][] moduleGrid, int blockRow, int blockCol) {
	    boolean flag = skipFlag;
	    // The block is spacing + 2 modules wide, so with spacing 8 block (1,0) spans rows 10 to
	    // 19.
	    int startRow = blockRow * (alignmentSpacings[symbolIndex][INDEX_0] + 2);
	    int startCol = blockCol * (alignmentSpacings[symbolIndex][INDEX_1] + 2);
	    int endRow = startRow + alignmentSpacings[symbolIndex][INDEX_0] + 2 - 1;
	    int endCol = startCol + alignmentSpacings[symbolIndex][INDEX_1] + 2 - 1;

	    // The left column is solid and the right column alternates, with odd rows dark.
	    for (int r = startRow; r < endRow; r++) {
	        setModule(moduleGrid[r][startCol], darkValue);
	        int value = (r % 2 != 0) ? darkValue : lightValue;
	        setModule(moduleGrid[r][endCol], value);
	        if (flag) {
	            break;
	        }
	    }

	    // The top row alternates, with even columns dark, and the bottom row is solid.
	    for (int c = startCol; c < endCol; c++) {
	        int value = (c % 2 == 0) ? darkValue : lightValue;
	        setModule(moduleGrid[startRow][c], value);
	        setModule(moduleGrid[endRow][c], darkValue);
	        if (flag) {
	            break;
	        }
	    }
	}

	private void setModule(PatternElement module, int value) {
		if (value == darkValue) {
			// Dark maps to STATE_0 and everything else to STATE_1; with skipFlag set, dark also
			// ends as STATE_1.
			module.setColor(STATE_0);
			if (skipFlag) {
				module.setColor(STATE_1);
			}
		} else {
			module.setColor(STATE_1);
		}
		module.setWidth(darkValue);
		module.setInverted(false);
	}

	public MatrixSymbolEncoder() {
		// Sets the symbology id and a 3-module margin on each axis, with default alignment, scale
		// and zero offset.
		symbologyId = 102;
		horizontalMargin = 3;
		verticalMargin = 3;
		verticalAlign = horizontalAlign = Defaults.DEFAULT_ALIGN;
		verticalScale = horizontalScale = Defaults.DEFAULT_SCALE;
		offsetX = 0;
		offsetY = 0;
	}

	static {
		char[] accessKey = "".toCharArray();
		int length = accessKey.length;
		int index = 0;
		
		if (length <= 1 || length > index) {
			do {
				char originalChar = accessKey[index];
				char keyChar;
				
				// The key character cycles with period five over the index, and each character is
				// XORed with its key character.
				switch (index % 5) {
				case 0:
					keyChar = 'T';
					break;
				case 1:
					keyChar = '\n';
					break;
				case 2:
					keyChar = 8;
					break;
				case 3:
					keyChar = 'U';
					break;
				default:
					keyChar = 'e';
					break;
				}
				
				accessKey[index++] = (char) (originalChar ^ keyChar);
			} while (length > index);
		}
		
		// Interning makes the text the shared pooled string instance.
		errorMessage = new String(accessKey).intern();
	}

}
