/*
 * Builds a one-page A4 delivery challan PDF for a single dispatch bill with iText, and returns the
 * file path. The only entry point, createPDF, sets the static context and fonts, opens the
 * document, and then calls the add* section builders in page order: logo header, title, challan
 * details, sender and receiver blocks, a vehicle summary table, a tax block, a lot-wise table, and
 * the signature and receipt sections. Each builder lays out a PdfPTable from the bill's getters
 * and adds it to the document. It prints and swallows DocumentException, so one failed section
 * does not stop the later ones. Cells come from three factories: the two createCell overloads
 * compare a border code against fixed values, while createCellForTableHeader reads its code as
 * bits, with later checks overriding earlier ones.
 */
package com.fenvivio.msp.pc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelDispatchEnrtyBill;
import com.fenvivio.msp.pc.models.ModelDispatchLot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.Security;
import java.util.ArrayList;

import org.spongycastle.jce.provider.BouncyCastleProvider;

class PermitBillGeneration {
    /**
     * Holds the writer attached by the latest createPDF call that found lots; each such call
     * replaces it.
     */
    static PdfWriter pdfwriter;
    /**
     * Regular and bold 10pt Helvetica, created afresh by createPDF before any builder runs. Every
     * cell factory calls setSize(10f) on the shared regular font, so its size is forced back to 10
     * each time a cell is made.
     */
    private static Font font, boldFont;
    /**
     * Set by createPDF and read by addTitlePage to load the logo drawable, so the builders work
     * only after createPDF has assigned it.
     */
    private static Context mContext;


    static {
        // Runs once, when the class is first initialized, and registers the provider for the whole
        // process rather than per PDF.
        Security.insertProviderAt(new BouncyCastleProvider(), 0);
    }

    /**
     * Builds the dispatch PDF for this bill and returns its file path. The fonts, context and
     * writer live in static fields that each call overwrites, and every add* helper reads them, so
     * the helpers work only after this method has set them. The path is returned even when nothing
     * was written. It is null if the path lookup or any generation step threw.
     */
    static String createPDF(Context context, ModelDispatchEnrtyBill dispatchEnrtyBill) {
        Logger.log("inside createPDF");
        mContext = context;
        String filePath = null;
        // The margins are 2pt left and right, 1pt top and 0pt bottom, so the tables nearly fill
        // the 595 x 842 pt A4 page; usable width is 595 - 2 - 2 = 591pt.
        Document document = new Document(PageSize.A4, 2, 2,
                1, 0);
        try {
            filePath = null;
            try {
                // Fresh font objects per call mean that size changes made by the cell factories in
                // an earlier run do not carry over.
                font = new Font(Font.FontFamily.HELVETICA, 10);
                boldFont = new Font(Font.FontFamily.HELVETICA, 10, Font.BOLD);
                // The path is derived from the dispatch id alone, so generating the same dispatch
                // again targets the same file, and the FileOutputStream below truncates it before
                // writing.
                filePath = new FileManager(mContext).getPDFFilePath(dispatchEnrtyBill.getDispatchId());

                File f = new File(filePath);
                // A failure to create the file is ignored here. If the file still cannot be
                // written, the FileOutputStream below throws, the outer catch logs it, and the
                // method returns null.
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                    } catch (Exception ex) {

                    }
                }
                try {
                    // Opening and at once closing a stream is only a readability probe: on failure
                    // the path is logged and generation still goes on.
                    InputStream is = new FileInputStream(new File(filePath));
                    is.close();
                } catch (Exception ex) {
                    Logger.log(ex);
                    Logger.log("File Corrupt ::" + filePath);
                }


                // With no lots, no writer is attached and the document is never opened. The file
                // stays as it was, possibly the empty one created above, and its path is still
                // returned. A null lot list throws here, is logged by the catch below, and returns
                // null.
                if (getListOfLotsAgainstDispatch(dispatchEnrtyBill).size() == 0) {
                } else {
                    // Init
                    pdfwriter = PdfWriter.getInstance(document, new FileOutputStream(filePath));
                    // open must follow PdfWriter.getInstance and come before any add, because
                    // iText rejects content added to a document that is not open.
                    document.open();

                    // Each builder appends one table below the previous one, so this call order is
                    // the vertical order on the page. A runtime exception from any builder other
                    // than addSecondTable, which catches its own, skips the rest and ends in the
                    // null return.
                    addTitlePage(document, dispatchEnrtyBill);
                    addDeliveryChallanUnderlined(document);
                    addFrirstPrimaryContent(document, dispatchEnrtyBill);
                    addPrimaryContent(document, dispatchEnrtyBill);
                    addTable(document, dispatchEnrtyBill);
                    addCenterReportContent(document, dispatchEnrtyBill);
                    addSecondTable(document, dispatchEnrtyBill);
                    addSecondaryContent(document);
                    addDocumentAfterSignatures(document);
                }

            } catch (Exception ex) {
                // Reached for null lots, file-stream failures or builder exceptions; the path is
                // cleared so callers can tell that no usable PDF was produced.
                Logger.log(ex);
                filePath = null;
            }
        } finally {
            // Runs on every path; when the document was opened, closing it writes out the page and
            // closes the file stream the writer owns.
            document.close();
        }

        return filePath;
    }

    private static void addDeliveryChallanUnderlined(Document document)
    {

        // A one-column table serves as a centred title band. The second, empty cell adds a blank
        // row below the title as spacing.
        PdfPTable table = new PdfPTable(1);
        Paragraph headPara = new Paragraph();
        headPara.setFont(boldFont);
        headPara.setAlignment(Element.ALIGN_CENTER);
        Chunk underLineDelivery = new Chunk("DELIVERY CHALLAN");
        // The underline is 0.9pt thick and drawn 2pt below the text baseline.
        underLineDelivery.setUnderline(0.9F, -2);
        headPara.add(underLineDelivery);
        headPara.add("\n");
        // Border code 0 with boundary false matches none of createCell's checks, so the cell stays
        // borderless.
        table.addCell(createCell(headPara,1,1,0,false));
        table.addCell(createCell("",1,1,0,false));

        try {
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }
    private static void addFrirstPrimaryContent(Document document, ModelDispatchEnrtyBill dispatchEnrtyBill)
    {

        PdfPTable table = new PdfPTable(3);
        try {
            // The widths are relative, 30:40:30. With iText's default 80% table width on the 591pt
            // usable width (472.8pt), the columns come to about 141.8, 189.1 and 141.8pt. The same
            // split is used by every three-column section, so their columns line up.
            table.setWidths(new float[]{30f, 40f, 30f});
        } catch (DocumentException e) {
            e.printStackTrace();
        }


        Paragraph paraFirstCol = new Paragraph();
        paraFirstCol.setFont(boldFont);
        // The tax number is a fixed string, not read from the bill.
        paraFirstCol.add("GSTN :- "+ "37AAAT3102B2Z6");
        paraFirstCol.add("\n");
        // The truck sheet label and its value both come from the bill and are joined with a colon.
        paraFirstCol.add(dispatchEnrtyBill.getTruckSheetNumberField()+":"+dispatchEnrtyBill.getTruckSheetNumberValueField());
        paraFirstCol.add("\n");
        paraFirstCol.add("Delivery Challan No.: "+dispatchEnrtyBill.getChallanNo());
        // The bold text stays bold even though createCell sets the regular font on this paragraph,
        // because a Paragraph's font applies only to text added after setFont.
        table.addCell(createCell(paraFirstCol,1,1,0,false));

        Paragraph paraSecondCol = new Paragraph();
        paraSecondCol.add(" ");
        // A single space keeps the wide middle column empty, as a gap between the two text blocks.
        table.addCell(createCell(paraSecondCol,1,1,0,false));

        Paragraph paraThirdCol = new Paragraph();
        paraThirdCol.setFont(boldFont);
        paraThirdCol.setAlignment(Element.ALIGN_RIGHT);
        paraThirdCol.setAlignment(Element.ALIGN_LEFT);
        // The date label and its value are joined with one space.
        paraThirdCol.add(dispatchEnrtyBill.getDateTime()+" "+dispatchEnrtyBill.getDateTimeValueField());
        table.addCell(createCell(paraThirdCol,1,1,0,false));

        Paragraph headPara = new Paragraph();
        headPara.add("\n");
        try {
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    private static void addDocumentAfterSignatures(Document document)
    {
        // The single column spans the table width, so each cell below is a full-width row.
        PdfPTable table = new PdfPTable(1);
        Paragraph paraThirdrow = new Paragraph();
        paraThirdrow.setFont(boldFont);
        // The underscore runs leave blanks to be filled by hand: number of bags, quintals and
        // date.
        paraThirdrow.add("Received _________ no.of Bags, ________ Qtls in good condition on ___________ ");
        paraThirdrow.add("\n");
        paraThirdrow.add("\n");
        // Border code 3 traced through the header factory: bit 2 sets bottom and bit 1 sets top,
        // then the 3 check sets left, right and top to 1 and bottom to 0. This opens a frame with
        // sides and a top.
        table.addCell(createCellForTableHeader(paraThirdrow,1,1,3,false));

        Paragraph paraFourRow = new Paragraph();
        // This empty borderless cell adds a spacing row, and the frame's side lines are not drawn
        // beside it.
        PdfPCell cellPara4 = new PdfPCell();
        cellPara4.setBorder(Rectangle.NO_BORDER);
        table.addCell(cellPara4);

        Paragraph paraFourthColRow = new Paragraph();
        paraFourthColRow.setAlignment(Element.ALIGN_RIGHT);
        paraFourthColRow.setFont(boldFont);
        paraFourthColRow.add("WAREHOUSE MANAGER");
        paraFourthColRow.add("\n");
        paraFourthColRow.add(" ");
        // Border code 9 ends with left, right and bottom at 1 and top at 0, which closes the frame
        // below the manager line.
        table.addCell(createCellForTableHeader(paraFourthColRow,1,1,9,false));

        Paragraph paraFifthRow = new Paragraph();
        paraFifthRow.setFont(boldFont);
        paraFifthRow.add("Center Incharge / Transporter / Warehouse Manager / DM NGU ");
        // Code 0 matches no bit check, so this last row keeps the NO_BORDER set for boundary
        // false.
        table.addCell(createCellForTableHeader(paraFifthRow,1,1,0,false));


        try {
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }
    private static void addCenterReportContent(Document document, ModelDispatchEnrtyBill dispatchEnrtyBill)
    {
        // The tax block goes in the right column of a 30:40:30 table, lined up with the sender and
        // receiver sections above.
        PdfPTable table = new PdfPTable(3);
        try {
            table.setWidths(new float[]{30f, 40f, 30f});
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        Paragraph paraFirstColRow = new Paragraph();
        Paragraph paraSecondColRow = new Paragraph();
        paraSecondColRow.setFont(boldFont);
        paraSecondColRow.setAlignment(Element.ALIGN_LEFT);
        // The two empty cells fill the left and middle columns, which pushes the tax block into
        // the third column of the first row.
        table.addCell(createCell("",1,1,0,false));
        table.addCell(createCell("",1,1,0,false));

        Paragraph paraThirdColRow = new Paragraph();
        paraThirdColRow.setAlignment(Element.ALIGN_RIGHT);
        paraThirdColRow.setAlignment(Element.ALIGN_LEFT);
        paraThirdColRow.setFont(boldFont);
        // Taxable value and Total both print getValueValueField, and CGST and SGST are fixed at
        // 0.00, so the total always equals the taxable value.
        paraThirdColRow.add("Taxable Value : "+dispatchEnrtyBill.getValueValueField());
        paraThirdColRow.add("\n");
        // The leading spaces indent the tax lines under the first label; any alignment is only
        // approximate in a proportional font.
        paraThirdColRow.add("             CGST  : "+"0.00");
        paraThirdColRow.add("\n");
        paraThirdColRow.add("             SGST  : "+"0.00");
        paraThirdColRow.add("\n");
        paraThirdColRow.add("             Total   : "+dispatchEnrtyBill.getValueValueField());
        paraThirdColRow.add("\n");
        paraThirdColRow.add(" ");
        paraThirdColRow.add("\n");

        table.addCell(createCell(paraThirdColRow,1,1,0,false));
        // Two more empty cells start a second row beneath the tax block.
        table.addCell(createCell("",1,1,0,false));
        table.addCell(createCell("",1,1,0,false));

        try {
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    private static void addSecondaryContent(Document document)
    {

        // The signature captions sit in the outer columns of the same 30:40:30 grid, with an empty
        // middle column.
        PdfPTable table = new PdfPTable(3);
        try {
            table.setWidths(new float[]{30f, 40f, 30f});
        } catch (DocumentException e) {
            e.printStackTrace();
        }


        Paragraph paratCol = new Paragraph();
        paratCol.setFont(boldFont);
        paratCol.add("Signature of Truck Driver");
        paratCol.add("\n");
        paratCol.add("\n");
        // Two newlines leave space under the caption for a handwritten signature.
        table.addCell(createCell(paratCol,1,1,0,false));


        Paragraph paraSecondCol = new Paragraph();
        paraSecondCol.setFont(boldFont);
        paraSecondCol.add(" ");
        paraSecondCol.add("\n");
        paraSecondCol.add("\n");
        table.addCell(createCell(paraSecondCol,1,1,0,false));

        Paragraph paraThColRow = new Paragraph();
        paraThColRow.setAlignment(Element.ALIGN_RIGHT);
        paraThColRow.setAlignment(Element.ALIGN_LEFT);
        paraThColRow.setFont(boldFont);
        paraThColRow.add("Signature of Center Incharge");
        paraThColRow.add("\n");
        paraThColRow.add("\n");
        table.addCell(createCell(paraThColRow,1,1,0,false));
        // Two blank cells begin another row, adding space before the receipt section.
        table.addCell(createCell(" ",1,1,0,false));
        table.addCell(createCell(" ",1,1,0,false));

        try {
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the bill's own list as is, with no null check. Anything the getter throws is printed
     * and rethrown, so createPDF's catch logs it and returns null.
     */
    private static ArrayList<ModelDispatchLot> getListOfLotsAgainstDispatch(ModelDispatchEnrtyBill dispatchEnrtyBill) throws Exception {
        try {
            ArrayList<ModelDispatchLot> list = dispatchEnrtyBill.getLotWiseDispatchesList();
            return list;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }



    private static PdfPCell createCell(final String content, final int colspan, final int rowspan, final int allignment,
                               boolean boundary) {
        PdfPCell cel;
        // A null string becomes empty, so the Paragraph is always built from non-null text.
        String cont = content == null ? "" : content;
        cel = new PdfPCell();
        cel.setRowspan(rowspan);
        cel.setColspan(colspan);
        Paragraph p = new Paragraph(cont);
        // This mutates the shared regular font object, which every paragraph using it sees; here
        // it just holds the size at 10.
        font.setSize(10f);
        p.setFont(font);
        cel.addElement(p);

        // Boundary false gives a borderless cell and true draws only a top rule. The width checks
        // below can switch further sides on, because in iText a width above zero enables that
        // side.
        if (!boundary) {
            cel.setBorder(Rectangle.NO_BORDER);
        } else {
            cel.setBorder(Rectangle.TOP);
        }

        // The cell content is added with addElement, so iText uses the paragraph's own alignment
        // and this cell-level setting does not place the text.
        cel.setHorizontalAlignment(Element.ALIGN_LEFT);
        cel.setVerticalAlignment(1);

        // The code is compared with each value in turn. Code 3 gives right, bottom and left at
        // 1pt. Code 2 gives top, right and bottom. Code 1 gives all four sides. Codes 4 and 5 both
        // give right and bottom. Code 0, the only one used in this class, and any other value
        // leave just the base border.
        if (3 == allignment) {
            cel.setBorderWidthRight(1f);
            cel.setBorderWidthBottom(1f);
            cel.setBorderWidthLeft(1f);
        }

        if (2 == allignment) {
            cel.setBorderWidthTop(1f);
            cel.setBorderWidthRight(1f);
            cel.setBorderWidthBottom(1f);
        }

        if (1 == allignment) {
            cel.setBorderWidthBottom(1f);
            cel.setBorderWidthTop(1f);
            cel.setBorderWidthLeft(1f);
            cel.setBorderWidthRight(1f);
        }

        if (4 == allignment) {
            cel.setBorderWidthRight(1f);
            cel.setBorderWidthBottom(1f);
        }

        if (5 == allignment) {
            cel.setBorderWidthBottom(1f);
            cel.setBorderWidthRight(1f);
        }

        return cel;
    }

    //overloaded function
    private static PdfPCell createCell(final Paragraph paragraph, final int colspan, final int rowspan, final int allignment,
                               boolean boundary) {
        // Same border rules as the String overload, but the cell wraps the caller's paragraph
        // object itself, so alignment and spacing set by the caller are kept.
        PdfPCell celBlank;
        celBlank = new PdfPCell();
        celBlank.setRowspan(rowspan);
        celBlank.setColspan(colspan);
        font.setSize(10f);
        // Only text added to this paragraph after this point would use the regular font. Chunks
        // added earlier keep their bold or regular font, which is why the mixed-font blocks built
        // by the caller survive.
        paragraph.setFont(font);
        celBlank.addElement(paragraph);

        if (!boundary) {
            celBlank.setBorder(Rectangle.NO_BORDER);
        } else {
            celBlank.setBorder(Rectangle.TOP);
        }

        celBlank.setHorizontalAlignment(Element.ALIGN_LEFT);
        celBlank.setVerticalAlignment(Element.ALIGN_MIDDLE);

        if (3 == allignment) {
            celBlank.setBorderWidthRight(1f);
            celBlank.setBorderWidthBottom(1f);
            celBlank.setBorderWidthLeft(1f);
        }

        if (2 == allignment) {
            celBlank.setBorderWidthTop(1f);
            celBlank.setBorderWidthRight(1f);
            celBlank.setBorderWidthBottom(1f);
        }

        if (1 == allignment) {
            celBlank.setBorderWidthBottom(1f);
            celBlank.setBorderWidthTop(1f);
            celBlank.setBorderWidthLeft(1f);
            celBlank.setBorderWidthRight(1f);
        }

        if (4 == allignment) {
            celBlank.setBorderWidthRight(1f);
            celBlank.setBorderWidthBottom(1f);
        }

        if (5 == allignment) {
            celBlank.setBorderWidthBottom(1f);
            celBlank.setBorderWidthRight(1f);
        }
        return celBlank;
    }

    // "allignment" is a bit mask; each matching bit combination adjusts the border widths
    private static PdfPCell createCellForTableHeader(final Paragraph paragraph, final int colspan, final int rowspan, final int allignment,
                                             boolean boundary) {

        // Traces for the codes used in this class. Code 8 sets only right and bottom. Code 6 sets
        // left and bottom from bits 4 and 2, then the 6 check adds right. Code 0 sets nothing.
        // Codes 3 and 9 are traced at their checks below.
        PdfPCell mainCell = new PdfPCell();
        mainCell.setRowspan(rowspan);
        mainCell.setColspan(colspan);
        mainCell.setVerticalAlignment(1);

        font.setSize(10f);
        paragraph.setFont(font);
        mainCell.addElement(paragraph);

        if (!boundary) {
            mainCell.setBorder(Rectangle.NO_BORDER);
        } else {
            mainCell.setBorder(Rectangle.TOP);
        }

        mainCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        mainCell.setVerticalAlignment(Element.ALIGN_MIDDLE);

        // The checks run in sequence and the combined masks come later, so they can overwrite
        // widths set by single bits. For example, code 3 first sets bottom through bit 2, then the
        // 3 check sets it back to 0.
        if (8 == (allignment & 8)) {
            mainCell.setBorderWidthRight(1f);
            mainCell.setBorderWidthBottom(1f);
        }

        if (4 == (allignment & 4)) {
            mainCell.setBorderWidthLeft(1f);
        }

        if (2 == (allignment & 2)) {
            mainCell.setBorderWidthBottom(1f);
        }

        if (1 == (allignment & 1)) {
            mainCell.setBorderWidthTop(1f);
        }

        // Code 3 ends with left, right and top at 1 and no bottom; that is the top row of the
        // receipt frame.
        if (3 == (allignment & 3)) {
            mainCell.setBorderWidthLeft(1);
            mainCell.setBorderWidthRight(1);
            mainCell.setBorderWidthTop(1);
            mainCell.setBorderWidthBottom(0);
        }

        // Code 7 shows the override chain. Bits 4, 2 and 1 set left, bottom and top. The 3 check
        // clears bottom, the 7 check clears top and bottom, then the 5 and 6 checks set all four
        // sides back to 1.
        if (7 == (allignment & 7)) {
            mainCell.setBorderWidthLeft(1);
            mainCell.setBorderWidthRight(1);
            mainCell.setBorderWidthTop(0);
            mainCell.setBorderWidthBottom(0);
        }

        if (5 == (allignment & 5)) {
            mainCell.setBorderWidthTop(1f);
            mainCell.setBorderWidthBottom(1f);
            mainCell.setBorderWidthLeft(1f);
            mainCell.setBorderWidthRight(1f);
        }

        // Code 6 gives left, bottom and right. In ruled tables it marks the first column, whose
        // left edge no neighbour draws.
        if (6 == (allignment & 6)) {
            mainCell.setBorderWidthBottom(1f);
            mainCell.setBorderWidthLeft(1f);
            mainCell.setBorderWidthRight(1f);
        }

        // Code 9 first gets right and bottom from bit 8 and top from bit 1, then this check leaves
        // left, right and bottom at 1 and top at 0.
        if (9 == (allignment & 9)) {
            mainCell.setBorderWidthBottom(1f);
            mainCell.setBorderWidthLeft(1f);
            mainCell.setBorderWidthRight(1f);
            mainCell.setBorderWidthTop(0);
        }

        return mainCell;
    }

    private static void addTitlePage(Document document, ModelDispatchEnrtyBill dispatchEnrtyBill) {
        // A 10:90 split puts the logo in a narrow left column and the name and address in the wide
        // right one.
        PdfPTable table1 = new PdfPTable(2);
        try {
            table1.setWidths(new float[]{10f, 90f});
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        PdfPCell headerCell1 = new PdfPCell();
        headerCell1.setBorder(Rectangle.NO_BORDER);
        headerCell1.setHorizontalAlignment(Element.ALIGN_LEFT);
        headerCell1.setVerticalAlignment(0);
        // The padding pushes the logo down, roughly level with the address text beside it.
        headerCell1.setPaddingTop(45f);
        headerCell1.setPaddingBottom(15f);
        try {
            // The launcher drawable is decoded, re-encoded as JPEG at quality 100 into memory, and
            // handed to iText as bytes. Any failure, such as a null bitmap, is caught, and the
            // header then has no logo.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            final Image myImg = Image.getInstance(stream.toByteArray());
            // The image is fitted inside one ninth of A4, about 66.1 x 93.6 pt, keeping its aspect
            // ratio.
            myImg.scaleToFit(PageSize.A4.getWidth()/9, PageSize.A4.getHeight()/9);
            myImg.setBorder(Rectangle.NO_BORDER);
            myImg.setBorderColor(BaseColor.WHITE);
            headerCell1.addElement(myImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        table1.addCell(headerCell1);

        PdfPCell headerCell2 = new PdfPCell();
        headerCell2.setVerticalAlignment(1);
        headerCell2.setBorder(Rectangle.NO_BORDER);

        // Text added before each setFont call keeps its earlier font, so the blank lines and the
        // organisation name come out bold and the address lines added after switching come out
        // regular.
        Paragraph headPara2 = new Paragraph();
        headPara2.setAlignment(Element.ALIGN_CENTER);
        headPara2.setFont(boldFont);
        headPara2.add("\n");
        headPara2.add(" ");
        headPara2.add("\n");
        headPara2.add("Northfield Growers Union");
        headPara2.add("\n");
        headPara2.setFont(font);
        headPara2.add("#12-34-5, Harbor Lane, Greenfield Colony, Block B-2,");
        headPara2.add("\n");
        headPara2.add("Example City, Sample County \u2013 000000");
        headerCell2.addElement(headPara2);
        table1.addCell(headerCell2);
        try {
            document.add(table1);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    private static void addBottomLineSpacing(Paragraph paragraph)
    {
        // Adds 5pt after the paragraph. Leading 0 fixed plus 2 times the font size gives 20pt
        // lines at size 10, which makes the ruled cells taller.
        paragraph.setSpacingAfter(5);
        paragraph.setLeading(0,2);

    }
    private static void addPrimaryContent(Document document, ModelDispatchEnrtyBill dispatchEnrtyBill)
    {

        PdfPTable table = new PdfPTable(3);
        try {
            table.setWidths(new float[]{30f, 40f, 30f});
        } catch (DocumentException e) {
            e.printStackTrace();
        }


        // Sender block: setFont is switched before each add, so labels are bold and values
        // regular.
        Paragraph paraFirstCol = new Paragraph();
        paraFirstCol.setAlignment(Element.ALIGN_LEFT);
        paraFirstCol.setAlignment(Element.ALIGN_LEFT);
        paraFirstCol.setFont(boldFont);
        paraFirstCol.add(dispatchEnrtyBill.getFromField());
        paraFirstCol.add("\n");
        paraFirstCol.setFont(font);
        // The society value is printed before its label, while the lines below print label then
        // value.
        paraFirstCol.add(dispatchEnrtyBill.getSocietyValueField()+" ");
        paraFirstCol.setFont(boldFont);
        paraFirstCol.add(dispatchEnrtyBill.getSocietyField());
        paraFirstCol.add("\n");
        paraFirstCol.setFont(boldFont);
        paraFirstCol.add(dispatchEnrtyBill.getAmcField()+" ");
        paraFirstCol.setFont(font);
        paraFirstCol.add(dispatchEnrtyBill.getAmcvalueField());
        paraFirstCol.add("\n");
        paraFirstCol.setFont(boldFont);
        paraFirstCol.add(dispatchEnrtyBill.getDistrictField()+" ");
        paraFirstCol.setFont(font);
        paraFirstCol.add(dispatchEnrtyBill.getDistrictvalueField());
        paraFirstCol.add("\n");
        paraFirstCol.setFont(boldFont);
        paraFirstCol.add("Commodity: ");
        paraFirstCol.setFont(font);
        paraFirstCol.add(dispatchEnrtyBill.getCommodity());
        table.addCell(createCell(paraFirstCol,1,1,0,false));


        Paragraph paraSecondCol = new Paragraph();
        paraSecondCol.add(" ");
        // A single space keeps the middle column empty, between sender and receiver.
        table.addCell(createCell(paraSecondCol,1,1,0,false));


        Paragraph paraThirdCol = new Paragraph();
paraThirdCol.setAlignment(Element.ALIGN_RIGHT);
        paraThirdCol.setAlignment(Element.ALIGN_LEFT);
        paraThirdCol.setFont(boldFont);
        // The leading newline drops the receiver block one line below the sender block.
        paraThirdCol.add("\n");
        paraThirdCol.add(dispatchEnrtyBill.getToField());
        paraThirdCol.add("\n");
        // The manager label and address are joined with no separator between them.
        paraThirdCol.add(dispatchEnrtyBill.getWarehouseManagerField()+dispatchEnrtyBill.getWarehouseManagerAddressField());
        paraThirdCol.add("\n");
        paraThirdCol.setFont(font);
        paraThirdCol.add(dispatchEnrtyBill.getWarehouseManagerLocationValueField()+" ");
        paraThirdCol.setFont(boldFont);
        paraThirdCol.add(dispatchEnrtyBill.getWarehouseManagerLocationField());
        paraThirdCol.add("\n");
        paraThirdCol.setFont(font);
        paraThirdCol.add(dispatchEnrtyBill.getWarehouseManagerDistrictValueField()+" ");
        paraThirdCol.setFont(boldFont);
        paraThirdCol.add(dispatchEnrtyBill.getWarehouseManagerDistrictField());
        paraThirdCol.add("\n");
        // This label is bold because the font is still bold from the district label just above.
        paraThirdCol.add("HSN Number: ");
        paraThirdCol.setFont(font);
        paraThirdCol.add(dispatchEnrtyBill.getHsnNumber());
        paraThirdCol.add("\n");
        // Two trailing newlines add space between this section and the table that follows.
        paraThirdCol.add("\n");
        table.addCell(createCell(paraThirdCol,1,1,0,false));




        try {
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    private static void addTable(Document document,ModelDispatchEnrtyBill dispatchEnrtyBill) {

        // The widths are relative: 30 + 6 x 80 = 510. At the default 472.8pt table width, the
        // serial column is about 27.8pt and each other column about 74.2pt.
        float[] columnWidths = {30f,80f, 80f, 80f,80f, 80f, 80f};
        PdfPTable table = new PdfPTable(columnWidths);

        Paragraph paraValCol = new Paragraph();
        paraValCol.setFont(boldFont);
        paraValCol.add(dispatchEnrtyBill.getSerialNoField());
        paraValCol.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraValCol);
        // Boundary true draws a top rule. Code 6 adds left, bottom and right on the first column,
        // and code 8 adds right and bottom on the rest, so adjacent cells share the lines between
        // them and form a ruled grid.
        table.addCell(createCellForTableHeader(paraValCol, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 6, true));



        Paragraph paraSecondColRow = new Paragraph();
        paraSecondColRow.setFont(boldFont);
        paraSecondColRow.add(dispatchEnrtyBill.getVehicleNoField());
        paraSecondColRow.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraSecondColRow);
        table.addCell(createCellForTableHeader(paraSecondColRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));


        Paragraph paraThirdColumnRow = new Paragraph();
        paraThirdColumnRow.setFont(boldFont);
        paraThirdColumnRow.add(dispatchEnrtyBill.getNoOfFarmersField());
        paraThirdColumnRow.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraThirdColumnRow);
        table.addCell(createCellForTableHeader(paraThirdColumnRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));


        Paragraph paraFourthCol = new Paragraph();
        paraFourthCol.setFont(boldFont);
        paraFourthCol.add(dispatchEnrtyBill.getNoOfBagsField());
        paraFourthCol.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraFourthCol);
        table.addCell(createCellForTableHeader(paraFourthCol, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));


        Paragraph paraFifthColumn = new Paragraph();
        paraFifthColumn.setFont(boldFont);
        paraFifthColumn.add(dispatchEnrtyBill.getNetQtyinQtlField());
        paraFifthColumn.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraFifthColumn);
        table.addCell(createCellForTableHeader(paraFifthColumn, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));


        Paragraph paraSixthCol = new Paragraph();
        paraSixthCol.setFont(boldFont);
        paraSixthCol.add(dispatchEnrtyBill.getMspField());
        paraSixthCol.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraSixthCol);
        table.addCell(createCellForTableHeader(paraSixthCol, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));


        Paragraph paraSeventhCol = new Paragraph();
        paraSeventhCol.setFont(boldFont);
        paraSeventhCol.add(dispatchEnrtyBill.getValueField());
        paraSeventhCol.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraSeventhCol);
        table.addCell(createCellForTableHeader(paraSeventhCol, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

        //2nd Header
        Paragraph paraFirstHeaderval = new Paragraph();
        // The value row always shows serial "1", since this table has a single vehicle row fed
        // from the bill's fields.
        paraFirstHeaderval.setFont(font);
        paraFirstHeaderval.setAlignment(Element.ALIGN_CENTER);
        paraFirstHeaderval.add("1");
        addBottomLineSpacing(paraFirstHeaderval);
        table.addCell(createCellForTableHeader(paraFirstHeaderval, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 6, true));

        Paragraph paraSecondColValueRow = new Paragraph();
        paraSecondColValueRow.setFont(font);
        paraSecondColValueRow.setAlignment(Element.ALIGN_CENTER);
        paraSecondColValueRow.add(dispatchEnrtyBill.getVehicleNoValueField());
        addBottomLineSpacing(paraSecondColValueRow);
        table.addCell(createCellForTableHeader(paraSecondColValueRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

        Paragraph paraThirdColumnValueRow = new Paragraph();
        paraThirdColumnValueRow.setFont(font);
        paraThirdColumnValueRow.setAlignment(Element.ALIGN_CENTER);
        paraThirdColumnValueRow.add(dispatchEnrtyBill.getNoOfFarmersValueField());
        addBottomLineSpacing(paraThirdColumnValueRow);
        table.addCell(createCellForTableHeader(paraThirdColumnValueRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

        Paragraph paraFourthColValueRow = new Paragraph();
        paraFourthColValueRow.setFont(font);
        paraFourthColValueRow.setAlignment(Element.ALIGN_CENTER);
        paraFourthColValueRow.add(dispatchEnrtyBill.getNoOfBagsValueField());
        addBottomLineSpacing(paraFourthColValueRow);
        table.addCell(createCellForTableHeader(paraFourthColValueRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

        Paragraph paraFifthColumnValueRow = new Paragraph();
        paraFifthColumnValueRow.setFont(font);
        paraFifthColumnValueRow.setAlignment(Element.ALIGN_CENTER);
        paraFifthColumnValueRow.add(dispatchEnrtyBill.getNetQtyinQtlValueField());
        addBottomLineSpacing(paraFifthColumnValueRow);
        table.addCell(createCellForTableHeader(paraFifthColumnValueRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

        Paragraph paraSixthColValueRow = new Paragraph();
        paraSixthColValueRow.setFont(font);
        paraSixthColValueRow.setAlignment(Element.ALIGN_CENTER);
        paraSixthColValueRow.add(dispatchEnrtyBill.getMspValueField());
        addBottomLineSpacing(paraSixthColValueRow);
        table.addCell(createCellForTableHeader(paraSixthColValueRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

        Paragraph paraSeventhColumnValueRow = new Paragraph();
        paraSeventhColumnValueRow.setFont(font);
        paraSeventhColumnValueRow.setAlignment(Element.ALIGN_CENTER);
        paraSeventhColumnValueRow.add(dispatchEnrtyBill.getValueValueField());
        addBottomLineSpacing(paraSeventhColumnValueRow);
        table.addCell(createCellForTableHeader(paraSeventhColumnValueRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

        //3rd header
        Paragraph paraFirstHeaderLast = new Paragraph();
        paraFirstHeaderLast.setFont(font);
        paraFirstHeaderLast.setAlignment(Element.ALIGN_CENTER);
        paraFirstHeaderLast.add("\n");
        addBottomLineSpacing(paraFirstHeaderLast);
        // This borderless cell and the two blank cells after it add space below the two ruled
        // rows.
        table.addCell(createCellForTableHeader(paraFirstHeaderLast, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 0, false));
        table.addCell(createCell(" ",1,1,0,false));
        table.addCell(createCell(" ",1,1,0,false));

        try {
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    private static void addSecondTable(Document document,ModelDispatchEnrtyBill dispatchEnrtyBill) {
        // Everything in this builder is inside one try, so any exception, such as a null lot list,
        // prints a trace and leaves out the whole lot table while the later sections still go.
        try{
            // First header
        float[] columnWidths = {30f,80f, 80f, 80f,80f, 80f, 80f};
        // Same relative widths as addTable, so the two tables' columns line up vertically.
        PdfPTable table = new PdfPTable(columnWidths);

        Paragraph paraValCol = new Paragraph();
        paraValCol.setFont(boldFont);
        paraValCol.add(dispatchEnrtyBill.getSerialLotno());
        paraValCol.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraValCol);
        // The first two headers span two rows and "Center Report" spans five columns, filling row
        // one with 1 + 1 + 5 = 7. Row two then needs only five cells, because columns 0 and 1 are
        // still taken by the row spans.
        table.addCell(createCellForTableHeader(paraValCol, COLUMN_SPAN_ONE, ROW_SPAN_TWO, 6, true));



        Paragraph paraSecondColRow = new Paragraph();
        paraSecondColRow.setFont(boldFont);
        paraSecondColRow.add(dispatchEnrtyBill.getFarmerNameField());
        paraSecondColRow.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraSecondColRow);
        table.addCell(createCellForTableHeader(paraSecondColRow, COLUMN_SPAN_ONE, ROW_SPAN_TWO, 8, true));


        Paragraph paraThirdColumnRow = new Paragraph();
        paraThirdColumnRow.setFont(boldFont);
        paraThirdColumnRow.add("Center Report");
        paraThirdColumnRow.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraThirdColumnRow);
        table.addCell(createCellForTableHeader(paraThirdColumnRow, COLUMN_SPAN_FIVE, ROW_SPAN_ONE, 8, true));

        Paragraph paraThirdColumnRowBillInfo = new Paragraph();
        paraThirdColumnRowBillInfo.setFont(boldFont);
        paraThirdColumnRowBillInfo.add(dispatchEnrtyBill.getBillNumberField());
        paraThirdColumnRowBillInfo.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraThirdColumnRowBillInfo);
        // This is the first of the five sub-headers under "Center Report": bill number, lot id,
        // purchased bags, transported bags and quantity.
        table.addCell(createCellForTableHeader(paraThirdColumnRowBillInfo, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

        Paragraph paraThirdColumnRowLotId = new Paragraph();
        paraThirdColumnRowLotId.setFont(boldFont);
        paraThirdColumnRowLotId.add(dispatchEnrtyBill.getLotIdField());
        paraThirdColumnRowLotId.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraThirdColumnRowLotId);
        table.addCell(createCellForTableHeader(paraThirdColumnRowLotId, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));


        Paragraph paraFourthCol = new Paragraph();
        paraFourthCol.setFont(boldFont);
        paraFourthCol.add(dispatchEnrtyBill.getPurchasedInNoofBagsField());
        paraFourthCol.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraFourthCol);
        table.addCell(createCellForTableHeader(paraFourthCol, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));


        Paragraph paraFifthColumn = new Paragraph();
        paraFifthColumn.setFont(boldFont);
        paraFifthColumn.add(dispatchEnrtyBill.getTransportedNoofBagsField());
        paraFifthColumn.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraFifthColumn);
        table.addCell(createCellForTableHeader(paraFifthColumn, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));


        Paragraph paraSixthCol = new Paragraph();
        paraSixthCol.setFont(boldFont);
        paraSixthCol.add(dispatchEnrtyBill.getQtyinQtlsField());
        paraSixthCol.setAlignment(Element.ALIGN_CENTER);
        addBottomLineSpacing(paraSixthCol);
        table.addCell(createCellForTableHeader(paraSixthCol, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));
            // One row per lot
            ArrayList<ModelDispatchLot> lotsList = dispatchEnrtyBill.getLotWiseDispatchesList();
            // The list is read from the bill again. Each lot adds exactly seven cells, so every
            // lot fills one row; for example, three lots give rows numbered 1, 2 and 3.
            for (int i = 0; i < lotsList.size(); i++) {
                Paragraph paraFirstHeaderval = new Paragraph();
                paraFirstHeaderval.setFont(font);
                paraFirstHeaderval.setAlignment(Element.ALIGN_CENTER);
                // The serial is one-based, built from the loop index.
                paraFirstHeaderval.add("" + (i + 1));
                addBottomLineSpacing(paraFirstHeaderval);
                table.addCell(createCellForTableHeader(paraFirstHeaderval, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 6, true));

                Paragraph paraSecondColValueRow = new Paragraph();
                paraSecondColValueRow.setFont(font);
                paraSecondColValueRow.setAlignment(Element.ALIGN_CENTER);
                // The lot columns follow the header order: farmer name, bill number, lot number,
                // lot bags, bags to dispatch and quantity to dispatch.
                paraSecondColValueRow.add(lotsList.get(i).getFarmerName());
                addBottomLineSpacing(paraSecondColValueRow);
                table.addCell(createCellForTableHeader(paraSecondColValueRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                //insde colspan
                Paragraph paraThirdColumnBillInfoVal = new Paragraph();
                paraThirdColumnBillInfoVal.setFont(font);
                paraThirdColumnBillInfoVal.add(lotsList.get(i).getBillNumber());
                paraThirdColumnBillInfoVal.setAlignment(Element.ALIGN_CENTER);
                addBottomLineSpacing(paraThirdColumnBillInfoVal);
                table.addCell(createCellForTableHeader(paraThirdColumnBillInfoVal, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                //insde colspan
                Paragraph paraThirdColumnLotIdVal = new Paragraph();
                paraThirdColumnLotIdVal.setFont(font);
                paraThirdColumnLotIdVal.add(lotsList.get(i).getLot_no());
                paraThirdColumnLotIdVal.setAlignment(Element.ALIGN_CENTER);
                addBottomLineSpacing(paraThirdColumnLotIdVal);
                table.addCell(createCellForTableHeader(paraThirdColumnLotIdVal, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                Paragraph paraThirdColiumnValueRow = new Paragraph();
                paraThirdColiumnValueRow.setFont(font);
                paraThirdColiumnValueRow.add(lotsList.get(i).getLot_no_of_bags());
                paraThirdColiumnValueRow.setAlignment(Element.ALIGN_CENTER);
                addBottomLineSpacing(paraThirdColiumnValueRow);
                table.addCell(createCellForTableHeader(paraThirdColiumnValueRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                Paragraph paraFourthColValueRow = new Paragraph();
                paraFourthColValueRow.setFont(font);
                paraFourthColValueRow.add(lotsList.get(i).getBags_to_be_dispatch());
                paraFourthColValueRow.setAlignment(Element.ALIGN_CENTER);
                addBottomLineSpacing(paraFourthColValueRow);
                table.addCell(createCellForTableHeader(paraFourthColValueRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                Paragraph paraFiftColiumnValueRow = new Paragraph();
                paraFiftColiumnValueRow.setFont(font);
                paraFiftColiumnValueRow.add(lotsList.get(i).getQuantity_to_be_dispatch());
                paraFiftColiumnValueRow.setAlignment(Element.ALIGN_CENTER);
                addBottomLineSpacing(paraFiftColiumnValueRow);
                table.addCell(createCellForTableHeader(paraFiftColiumnValueRow, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));
                }

                // Seven blank borderless cells make one spacer row between the lot rows and the
                // totals.
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));

            // Totals row
                Paragraph paraSecondHeaderval = new Paragraph();
                paraSecondHeaderval.setFont(font);
                paraSecondHeaderval.setAlignment(Element.ALIGN_CENTER);
                paraSecondHeaderval.add("");
                addBottomLineSpacing(paraSecondHeaderval);
                // An empty string with code 6 still draws the boxed outline, so the totals row
                // keeps its grid lines under the first columns.
                table.addCell(createCellForTableHeader(paraSecondHeaderval, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 6, true));

                Paragraph paraFourHeaderval = new Paragraph();
                paraFourHeaderval.setFont(font);
                paraFourHeaderval.setAlignment(Element.ALIGN_CENTER);
                paraFourHeaderval.add("");
                addBottomLineSpacing(paraFourHeaderval);
                table.addCell(createCellForTableHeader(paraFourHeaderval, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                Paragraph paraFiveHeaderval = new Paragraph();
                paraFiveHeaderval.setFont(font);
                paraFiveHeaderval.setAlignment(Element.ALIGN_CENTER);
                paraFiveHeaderval.add("");
                addBottomLineSpacing(paraFiveHeaderval);
                table.addCell(createCellForTableHeader(paraFiveHeaderval, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                Paragraph paraSixHeaderval = new Paragraph();
                paraSixHeaderval.setFont(boldFont);
                paraSixHeaderval.setAlignment(Element.ALIGN_CENTER);
                // The bold total label sits in the fourth cell, after three empty boxed cells,
                // which puts the three totals under the last three columns.
                paraSixHeaderval.add(dispatchEnrtyBill.getTotalField());
                addBottomLineSpacing(paraSixHeaderval);
                table.addCell(createCellForTableHeader(paraSixHeaderval, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                Paragraph paraSevenHeaderval = new Paragraph();
                paraSevenHeaderval.setFont(font);
                paraSevenHeaderval.setAlignment(Element.ALIGN_CENTER);
                // The three totals line up under purchased bags, transported bags and quantity,
                // completing the row at seven cells.
                paraSevenHeaderval.add(dispatchEnrtyBill.getTotalValueField1());
                addBottomLineSpacing(paraSevenHeaderval);
                table.addCell(createCellForTableHeader(paraSevenHeaderval, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                Paragraph paraEightHeaderval = new Paragraph();
                paraEightHeaderval.setFont(font);
                paraEightHeaderval.setAlignment(Element.ALIGN_CENTER);
                paraEightHeaderval.add(dispatchEnrtyBill.getTotalValueField2());
                addBottomLineSpacing(paraEightHeaderval);
                table.addCell(createCellForTableHeader(paraEightHeaderval, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                Paragraph paraNinHeaderval = new Paragraph();
                paraNinHeaderval.setFont(font);
                paraNinHeaderval.setAlignment(Element.ALIGN_CENTER);
                paraNinHeaderval.add(dispatchEnrtyBill.getTotalValueField3());
                addBottomLineSpacing(paraNinHeaderval);
                table.addCell(createCellForTableHeader(paraNinHeaderval, COLUMN_SPAN_ONE, ROW_SPAN_ONE, 8, true));

                // Ten blank cells follow: one full spacer row of seven, plus three cells that
                // start another row.
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));
                table.addCell(createCell(" ",1,1,0,false));





            try {
                // Only DocumentException from adding the table is caught here; other failures
                // reach the outer catch.
                document.add(table);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }catch (Exception ex)
        {
            // The exception is only printed, so createPDF still returns the path even when this
            // table is missing.
            ex.printStackTrace();
        }
    }
    //Constants
    private static final int ROW_SPAN_ONE = 1;
    private static final int ROW_SPAN_TWO = 2;
    private static final int COLUMN_SPAN_ONE = 1;
    /**
     * Five matches the sub-columns under "Center Report" in the lot table's first header row.
     */
    private static final int COLUMN_SPAN_FIVE = 5;
}
