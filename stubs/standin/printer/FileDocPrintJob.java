/*
 * Runs each page of a Pageable or Printable document through TextCaptureGraphics, then appends the
 * page's text lines and a form-feed line to the file FilePrintService names.
 */
package standin.printer;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.print.Doc;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;

/**
 * A print job of the stand-in printer: prints each page of the document on a
 * TextCaptureGraphics and appends the page's lines to the printer's file.
 */
public class FileDocPrintJob implements DocPrintJob
{
	private PrintService service;

	FileDocPrintJob(PrintService service)
	{
		this.service = service;
	}

	public PrintService getPrintService()
	{
		return service;
	}

	/**
	 * Gives null rather than the job's attribute set, and the listener methods below keep nothing,
	 * so no listener is ever notified.
	 */
	public PrintJobAttributeSet getAttributes()
	{
		return null;
	}

	public void addPrintJobListener(PrintJobListener listener)
	{
	}

	public void removePrintJobListener(PrintJobListener listener)
	{
	}

	public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes)
	{
	}

	public void removePrintJobAttributeListener(PrintJobAttributeListener listener)
	{
	}

	public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException
	{
		try
		{
			Object data = doc.getPrintData();
			Writer out = new OutputStreamWriter(new FileOutputStream(FilePrintService.getOutputFile(), true), "UTF-8");
			try
			{
				if (data instanceof Pageable)
				{
					Pageable book = (Pageable)data;
					int pages = book.getNumberOfPages();
					for (int i = 0; pages == Pageable.UNKNOWN_NUMBER_OF_PAGES || i < pages; i++)
						if (!printPage(book.getPrintable(i), book.getPageFormat(i), i, out))
							break;
				}
				else if (data instanceof Printable)
				{
					for (int i = 0; printPage((Printable)data, new PageFormat(), i, out); i++)
						;
				}
				else
					throw new PrintException("unsupported document: " + data);
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			throw new PrintException(e);
		}
		catch (PrinterException e)
		{
			throw new PrintException(e);
		}
	}

	private boolean printPage(Printable page, PageFormat format, int index, Writer out)
		throws PrinterException, IOException
	{
		TextCaptureGraphics g = new TextCaptureGraphics((int)format.getWidth(), (int)format.getHeight());
		if (page.print(g, format, index) != Printable.PAGE_EXISTS)
			return false;
		String[] lines = g.getLines();
		for (int i = 0; i < lines.length; i++)
			out.write(lines[i] + "\n");
		out.write("\f\n");
		out.flush();
		return true;
	}
}
