/*
 * Builds label-printer command sequences with the LabelCommand API and sends them to the connected
 * printer. Text labels go through two stages: getPreppingPrintLinesFromPrintItem turns a PrintItem
 * and its item text into positioned PrintLine entries, using comma-separated tuning lists and
 * AppSharedPreferences settings, and getPrinterPreppingCommand then lays those lines out on one
 * label. Bitmap labels skip the line stage. A built command reaches the printer only through
 * print(tsc, count), which needs an open DeviceConnFactoryManager connection; printTestData only
 * builds the command.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.graphics.Bitmap
import com.tools.command.EscCommand
import com.tools.command.LabelCommand
import com.bridabex.goops.R
import com.bridabex.goops.entity.PrintDate
import com.bridabex.goops.entity.PrintItem
import com.bridabex.goops.entity.PrintLine
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.printer.DeviceConnFactoryManager
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.addMinutes
import com.bridabex.goops.utilities.formatDayOfWeekDefaults
import com.bridabex.goops.utilities.formatToLabelDefaults
import java.util.Date

class GPrinterManager {
    /**
     * Wraps the bitmap in a one-label command and forwards it, so the same connection check and
     * repeat count apply.
     */
    fun print(bmp: Bitmap, context: Context, count: Int): Boolean {
        return print(getPrinterBmpCommand(bmp, context), count)
    }

    /**
     * Returns false only when DeviceConnFactoryManager reports no connection, and in that case
     * nothing is sent.
     */
    fun print(tsc: LabelCommand, count: Int): Boolean {
        if (DeviceConnFactoryManager.isConnected()) {
            val myManager = DeviceConnFactoryManager.getDeviceConnFactoryManager()
            // One send per copy: a count of 3 sends the whole command three times, while a count
            // of 0 or less sends nothing and still returns true.
            for (i in 1..count) {
                myManager.sendDataImmediately(tsc.command)
            }
            return true
        }

        return false
    }

    /**
     * Page settings (size, gap, origin, speed, density, direction, tear) come first, then a clear,
     * then one text command per PrintLine and the store name, and a single print command closes
     * the sequence.
     */
    private fun getPrinterPreppingCommand(context: Context, printLines: ArrayList<PrintLine>): LabelCommand {
        val tsc = LabelCommand()

        val labelWidth = AppSharedPreferences.getInstance(context).getLabelWidth()
        val labelHeight = AppSharedPreferences.getInstance(context).getLabelHeight()
        val printGap = AppSharedPreferences.getInstance(context).getPrintGap()
        val printOriginX = AppSharedPreferences.getInstance(context).getPrintOriginX()
        val printOriginY = AppSharedPreferences.getInstance(context).getPrintOriginY()
        val printDensity = AppSharedPreferences.getInstance(context).getPrintDensity()
        val direction = LabelCommand.DIRECTION.FORWARD
        val mirror = LabelCommand.MIRROR.NORMAL
        val printStoreNumXPosition = AppSharedPreferences.getInstance(context).getPrintStoreNumXPosition()
        val printStoreNumYPosition = AppSharedPreferences.getInstance(context).getPrintStoreNumYPosition()

        tsc.addSize(labelWidth, labelHeight)
        tsc.addGap(printGap) // GAP
        tsc.addReference(printOriginX, printOriginY) // offset
        tsc.addSpeed(LabelCommand.SPEED.SPEED2)
        // The density preference is appended to the enum prefix as LabelCommand.DENSITY spells it;
        // a stored value with no matching constant makes valueOf throw IllegalArgumentException,
        // and the rotation and scale names built below fail the same way.
        tsc.addDensity(LabelCommand.DENSITY.valueOf("DNESITY$printDensity"))
        tsc.addDirection(direction, mirror)
        tsc.addTear(EscCommand.ENABLE.ON)
        tsc.addCls()

        val printDistanceBetweenLines = AppSharedPreferences.getInstance(context).getPrintDistanceBetweenLines()

        // y accumulates down the label: each line first adds its extra top margin, and a breaking
        // line then adds its scale times the line distance. With margin 10, scale 2 and distance
        // 30, the first line prints at y 10 and the next starts at 70 plus its own margin; a line
        // without a break leaves the next one on the same y.
        var yOffset = 0
        for (printLine in printLines.iterator()) {
            yOffset += printLine.lineExtraTopMargin

            val fontScale = printLine.lineScale

            // Both scale arguments use lineScale, so text grows equally in width and height.
            tsc.addText(
                    printLine.lineX, yOffset,
                    LabelCommand.FONTTYPE.valueOf("SIMPLIFIED_CHINESE"),
                    LabelCommand.ROTATION.valueOf("ROTATION_${printLine.lineRotation}"),
                    LabelCommand.FONTMUL.valueOf("MUL_$fontScale"),
                    LabelCommand.FONTMUL.valueOf("MUL_$fontScale"),
                    printLine.lineText)

            if (printLine.lineBreak) {
                yOffset += fontScale * printDistanceBetweenLines
            }
        }

        // store number
        val variableStoreName = AppSharedPreferences.getInstance(context).getPrintStoreName()
        // replace the numbers with exact
        val exactStoreName =
                when(variableStoreName.contains("[store#]")) {
                    // String.replace substitutes every occurrence of the placeholder, not just the
                    // first.
                    true -> variableStoreName.replace("[store#]", "123456")
                    false -> variableStoreName
                }

        // Placed from its own x/y preferences and rotated 90 degrees, so it ignores the running
        // yOffset of the item lines.
        tsc.addText(
                printStoreNumXPosition,
                printStoreNumYPosition,
                LabelCommand.FONTTYPE.valueOf("SIMPLIFIED_CHINESE"),
                LabelCommand.ROTATION.ROTATION_90,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                exactStoreName)

        tsc.addPrint(1, 1)

        return tsc
    }

    /**
     * Builds a one-label bitmap job whose size comes from wirelessPrinterLabelSize's mmWidth and
     * mmHeight. Density and direction are fixed here rather than read from preferences, and no
     * tear command is added.
     */
    private fun getPrinterBmpCommand(bmp: Bitmap, context: Context): LabelCommand {
        val tsc = LabelCommand()

        val labelWidth = UserDefaultManager.wirelessPrinterLabelSize.mmWidth()
        val labelHeight = UserDefaultManager.wirelessPrinterLabelSize.mmHeight()
        val printGap = AppSharedPreferences.getInstance(context).getPrintGap()
        val printOriginX = AppSharedPreferences.getInstance(context).getPrintOriginX()
        val printOriginY = AppSharedPreferences.getInstance(context).getPrintOriginY()

        val direction = LabelCommand.DIRECTION.BACKWARD
        val mirror = LabelCommand.MIRROR.NORMAL
        tsc.addSize(labelWidth, labelHeight)
        tsc.addGap(printGap) // GAP
        tsc.addDensity(LabelCommand.DENSITY.DNESITY15)
        tsc.addReference(printOriginX, printOriginY)
        tsc.addSpeed(LabelCommand.SPEED.SPEED2)
        tsc.addDirection(direction, mirror)
        tsc.addCls()
        // The bitmap starts at the label origin, so any shift comes only from the reference offset
        // set above.
        tsc.addBitmap(0, 0, LabelCommand.BITMAP_MODE.OVERWRITE, 400, bmp)
        tsc.addPrint(1, 1)

        return tsc
    }

    /**
     * Produces a fixed sequence of lines: title, notes, the Prepped by caption with the artist
     * name, one caption and date pair per PrintDate, then the day of week. Each line reads x and y
     * from the same index of both tuning lists (0 title, 1 notes, 2 Prepped by, 3 onward the
     * dates); with n dates the day of week reads index n + 4.
     */
    private fun getPreppingPrintLinesFromPrintItem(context: Context, printItem: PrintItem, itemText: String): ArrayList<PrintLine> {
        val printLines = ArrayList<PrintLine>()

        val printSmallFontSize = AppSharedPreferences.getInstance(context).getPrintSmallFontSize()
        val printLargeFontSize = AppSharedPreferences.getInstance(context).getPrintLargeFontSize()

        val titleFont = AppSharedPreferences.getInstance(context).getPrintFont()
        val regularFont = AppSharedPreferences.getInstance(context).getPrintFont()
        // All three font values read the same preference, so title, regular and italic lines share
        // one font.
        val fontItalic = AppSharedPreferences.getInstance(context).getPrintFont()
        // comma separated position tuning, one entry per line
        val dashXPositions = printItem.overridePrintTuneX ?: AppSharedPreferences.getInstance(context).getPrintPositionTuningX()
        val dashYPositions = printItem.overridePrintTuneY ?: AppSharedPreferences.getInstance(context).getPrintPositionTuningY()

        // split always returns at least one element, so index 0 exists even for an empty string;
        // later indexes are checked before use.
        val xPositions = dashXPositions.split(",")
        val yPositions = dashYPositions.split(",")

        val dashIngredientsArray = itemText.split(" ").toMutableList()

        // if the first two words fit the allowed characters, include 2nd word in title
        var itemName: String
        val printTitleChar = AppSharedPreferences.getInstance(context).getPrintTitleChar()
        // With a title limit of 14, AMERICAN white triangle gives 8 + 5 = 13, so the title is
        // AMERICAN white and the notes are triangle. With a limit of 12 the title is AMERICAN and
        // the notes are white triangle.
        if(dashIngredientsArray.size > 1 &&  dashIngredientsArray[0].length + dashIngredientsArray[1].length <= printTitleChar) {
            itemName = "${dashIngredientsArray[0]} ${dashIngredientsArray[1]}"
            dashIngredientsArray.removeAt(0)
        } else {
            itemName = dashIngredientsArray[0]
        }


        // Drops the last title word; together with the removal above, both title words leave the
        // list. An empty item text yields an empty title and empty notes.
        dashIngredientsArray.removeAt(0)
        val itemNotes =
                when(dashIngredientsArray.size > 0) {
                    true -> dashIngredientsArray.joinToString (" ")
                    false -> ""
                }
        val itemNotesCount = itemNotes.length

        // capitalize
        if(AppSharedPreferences.getInstance(context).isPrintCapitalizeTitle()) {
            itemName = itemName.uppercase(java.util.Locale.getDefault())
        }

        // Note: Extra print item offset only affects the Ingredient Name and the day of week
        var xPosition = xPositions[0].toIntOrNull()?.plus(printItem.extraNameOffset) ?: 0 // main title x position

        var yPosition = yPositions[0].toIntOrNull() ?: 0 // main title y position
        // The title x is entry 0 plus extraNameOffset, and an unparseable entry gives 0 without
        // the offset.
        printLines.add(PrintLine(itemName, xPosition, printLargeFontSize, titleFont, 0, yPosition))

        // a missing entry counts as 0, an unparseable one leaves the notes at 0
        val notesXTune = if (xPositions.size > 1) xPositions[1].toIntOrNull() else 0 // notes x position
        val printPxPerMM = AppSharedPreferences.getInstance(context).getPrintPxPerMM()
        val labelWidth = AppSharedPreferences.getInstance(context).getLabelWidth()
        val printSubTitlePxPerChar = AppSharedPreferences.getInstance(context).getPrintSubTitlePxPerChar()
        // Right-aligns the notes: label width times pixels per mm, minus an estimated text width,
        // shifted by the tuning entry. With width 50, 8 px per mm, 12 px per char, 8 characters
        // and tune 20, the result is 400 − 96 + 20 = 324.
        xPosition = notesXTune?.let { labelWidth * printPxPerMM - printSubTitlePxPerChar * itemNotesCount + it } ?: 0

        yPosition = yPositions.getOrNull(1)?.toIntOrNull() ?: 0 // notes y position
        printLines.add(PrintLine(itemNotes, xPosition, printSmallFontSize, fontItalic, 0, yPosition))


        // an unparseable entry keeps the previous position
        xPosition = (if (xPositions.size > 2) xPositions[2].toIntOrNull() else 0) ?: xPosition // prepped on x position
        yPosition = (if (yPositions.size > 2) yPositions[2].toIntOrNull() else 0) ?: yPosition // prepped on y position
        val preppedTitleValueLine = PrintLine("Prepped by", xPosition, printSmallFontSize, regularFont, 0, yPosition, lineBreak = false)
        printLines.add(preppedTitleValueLine)
        val sandwichArtist = AppSharedPreferences.getInstance(context).getPrintSandwichArtist()
        // Repeats the parse of entry 2. If the entry is missing or parseable, the artist name
        // starts 170 to the right of the caption's x; if it is unparseable, the name stays on the
        // caption's x.
        if ((if (xPositions.size > 2) xPositions[2].toIntOrNull() else 0) != null) {
            xPosition = preppedTitleValueLine.lineX + 170
        }
        // The artist line always gets y 0, while the caption above uses its tuning y.
        yPosition = 0
        printLines.add(PrintLine(sandwichArtist, xPosition, printSmallFontSize, fontItalic, 0, yPosition))


        // Logic to handle multiple dates
        var arrayOffset = 3
        // Starts at the current time, and each offset is added to the previous date rather than to
        // now, so offsets are cumulative.
        var date = Date()
        val dates = printItem.dates
        if(dates != null) {
            for(item in dates) {
                val dateTitle = item.dateTitle

                xPosition = xPositions.getOrNull(arrayOffset)?.toIntOrNull() ?: 0
                yPosition = yPositions.getOrNull(arrayOffset)?.toIntOrNull() ?: 0
                val dateTitleLine = PrintLine(dateTitle, xPosition, printSmallFontSize, regularFont, 0, yPosition, false)
                printLines.add(dateTitleLine)
                // The offset times 60 is truncated to whole minutes; with offsets 0.0 and 72.0 the
                // second date is 4320 minutes after the first, and an offset of 0.01 gives 0.6,
                // which adds nothing.
                date = date.addMinutes((item.dateOffset*60).toInt())
                var finalDate = date.formatToLabelDefaults()

                // Same rule as the artist line: a missing or parseable entry puts the date 170
                // right of its caption, and an unparseable one leaves it on the caption's x.
                if ((if (xPositions.size > arrayOffset) xPositions[arrayOffset].toIntOrNull() else 0) != null) {
                    xPosition = dateTitleLine.lineX + 170
                }
                yPosition = 0
                printLines.add(PrintLine(finalDate, xPosition, printSmallFontSize, fontItalic, 0, yPosition))

                arrayOffset += 1
            }
        }

        // day of week
        val dayOfWeek = date.formatDayOfWeekDefaults()

        // Uses the last computed date, or the current time when dates is null or empty. A missing
        // entry still adds extraNameOffset to 0, while an unparseable one gives 0 with no offset.
        xPosition = (if (xPositions.size > arrayOffset + 1) xPositions[arrayOffset + 1].toIntOrNull() else 0)
                ?.plus(printItem.extraNameOffset) ?: 0 // last main item x position
        yPosition = yPositions.getOrNull(arrayOffset + 1)?.toIntOrNull() ?: 0 // last main item y position
        printLines.add(PrintLine(dayOfWeek, xPosition, printLargeFontSize, titleFont, 0, yPosition))

        return printLines
    }

    private fun getTestPrintData(): PrintItem {
        val dates = ArrayList<PrintDate>()

        dates.add(PrintDate(SubWayApplication.getAppContext().getString(R.string.prepped_on_), 0.0))
        dates.add(PrintDate(SubWayApplication.getAppContext().getString(R.string.discard_on_), 72.0))

        // Two dates with offsets 0 and 72 exercise the multi-date path, so the day of week reads
        // tuning index 6.
        val testPrintChat = PrintItem("AMERICAN white triangle", dates, "0,20", "0,0,10,0,0,0,20")

        return testPrintChat
    }

    /**
     * Only builds the command from the sample item; sending it is left to print(tsc, count).
     */
    fun printTestData(context: Context): LabelCommand {
        return getPrinterPreppingCommand(
                context,
                getPreppingPrintLinesFromPrintItem(
                        context,
                        getTestPrintData(),
                        "AMERICAN white triangle"
                )
        )
    }
}
