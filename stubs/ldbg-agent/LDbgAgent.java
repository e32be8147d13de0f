/*
 * Stand-in for the LDbg debug agent of a payment terminal (a device that cannot be had here).
 * A small gdb remote-serial-protocol server on 127.0.0.1: it answers the "monitor" commands the IDE
 * sends (show version/libVersion/teliumArch/terminalType, set appName, fileAge, fileDate, hash of a
 * program file after its TLV header, softwareActivate, loadLib) from its own state, stores the files
 * sent by "remote put" under its file-system folder, describes itself as an ARM target, reports a stop
 * when asked to continue (at the first breakpoint set, if any), and ends the session on detach.
 *
 * Run: java LDbgAgent.java [port (default 2159)] [file-system folder (default a temporary one)]
 *          [agent version answered to "show version" (default 1.28, a Telium agent; a U32 one answers 2.59)]
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class LDbgAgent
{
	private final File fileSystem;

	private final Map<Integer, RandomAccessFile> openFiles = new HashMap<Integer, RandomAccessFile>();

	private String appName = "";

	private boolean activated;

	/** Breakpoints set by the debugger (Z0): continuing runs into the first one. */
	private final Set<Long> breakpoints = new LinkedHashSet<Long>();

	/** The program counter, where the program last stopped. */
	private long pc;

	private final String version;

	public LDbgAgent(File fileSystem, String version)
	{
		this.fileSystem = fileSystem;
		this.version = version;
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 2159;
		File fs = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("ldbg").toFile();
		fs.mkdirs();
		String version = args.length > 2 ? args[2] : "1.28";
		try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress()))
		{
			System.out.println("LDbg agent listening on 127.0.0.1:" + server.getLocalPort() + ", files in " + fs);
			System.out.flush();
			while (true)
			{
				try (Socket s = server.accept())
				{
					// each answer at once (the acknowledgement and the packet are written apart)
					s.setTcpNoDelay(true);
					new LDbgAgent(fs, version).serve(s.getInputStream(), s.getOutputStream());
				}
				catch (IOException e)
				{
					System.out.println("connection ended: " + e.getMessage());
				}
			}
		}
	}

	/** Reads packets until the debugger detaches, kills or closes the link. */
	void serve(InputStream in, OutputStream out) throws IOException
	{
		while (true)
		{
			int c = in.read();
			if (c < 0)
			{
				return;
			}
			if (c == 3)
			{
				send(out, "S02");
				continue;
			}
			if (c != '$')
			{
				continue;
			}
			ByteArrayOutputStream packet = new ByteArrayOutputStream();
			while ((c = in.read()) != '#')
			{
				if (c < 0)
				{
					return;
				}
				if (c == '}')
				{
					c = in.read() ^ 0x20;
				}
				packet.write(c);
			}
			// The two checksum digits are read and thrown away and every packet is acknowledged
			// with '+'. In the gdb remote protocol a receiver answers '-' to a bad checksum so
			// that the sender resends the packet, but this agent never does that.
			in.read();
			in.read();
			out.write('+');
			byte[] data = packet.toByteArray();
			String cmd = new String(data, StandardCharsets.ISO_8859_1);
			if (cmd.startsWith("qRcmd,"))
			{
				monitor(out, new String(unhex(cmd.substring(6)), StandardCharsets.ISO_8859_1));
			}
			else if (cmd.startsWith("vFile:"))
			{
				send(out, vFile(cmd, data));
			}
			else if (cmd.equals("D") || cmd.startsWith("D;") || cmd.equals("k"))
			{
				send(out, "OK");
				System.out.println(cmd.equals("k") ? "killed" : "detached");
				System.out.flush();
				return;
			}
			else
			{
				send(out, answer(cmd));
			}
		}
	}

	private String answer(String cmd)
	{
		if (cmd.startsWith("qSupported"))
		{
			return "PacketSize=3fff;qXfer:features:read+";
		}
		if (cmd.startsWith("qXfer:features:read:target.xml:"))
		{
			// an ARM terminal
			String xml = "<?xml version=\"1.0\"?><target><architecture>arm</architecture></target>";
			int offset = Integer.parseInt(cmd.substring(cmd.lastIndexOf(':') + 1, cmd.indexOf(',')), 16);
			// The length after the comma is ignored, and the whole rest of the description goes in
			// a single 'l' (last) reply. The protocol lets a target send at most the requested
			// length and mark a partial reply with 'm'.
			return "l" + xml.substring(Math.min(offset, xml.length()));
		}
		if (cmd.startsWith("Z0,") || cmd.startsWith("z0,"))
		{
			long address = Long.parseLong(cmd.split(",")[1], 16);
			if (cmd.charAt(0) == 'Z')
			{
				// The address is only recorded and no memory changes. A gdb remote target plants a
				// breakpoint at that address.
				breakpoints.add(address);
			}
			else
			{
				breakpoints.remove(address);
			}
			return "OK";
		}
		if (cmd.equals("c") || cmd.startsWith("c") && cmd.length() > 1 && cmd.charAt(1) != 'o')
		{
			if (breakpoints.isEmpty())
			{
				return "S05";
			}
			// Every continue stops at once at the first breakpoint set, so repeated continues
			// report the same address. Any resume address written after 'c' is ignored.
			pc = breakpoints.iterator().next();
			return "T05" + String.format("0f:%08x;", Integer.reverseBytes((int) pc));
		}
		if (cmd.equals("?"))
		{
			return "S05";
		}
		// 'M' memory writes are acknowledged but not stored, so a later 'm' read of the same bytes
		// still gives zeros.
		if (cmd.startsWith("H") || cmd.startsWith("M") || cmd.equals("qSymbol::"))
		{
			return "OK";
		}
		if (cmd.equals("qfThreadInfo"))
		{
			return "m1";
		}
		if (cmd.equals("qsThreadInfo"))
		{
			return "l";
		}
		if (cmd.equals("qC"))
		{
			return "QC1";
		}
		if (cmd.equals("qAttached"))
		{
			return "1";
		}
		if (cmd.equals("g"))
		{
			// r0-r15, all zero but the program counter r15
			return "00".repeat(60) + String.format("%08x", Integer.reverseBytes((int) pc));
		}
		if (cmd.startsWith("p"))
		{
			int register = Integer.parseInt(cmd.substring(1), 16);
			return register == 15 ? String.format("%08x", Integer.reverseBytes((int) pc))
					: "00".repeat(register >= 16 && register < 24 ? 12 : 4);
		}
		if (cmd.startsWith("m"))
		{
			int comma = cmd.indexOf(',');
			return comma < 0 ? "E01" : "00".repeat(Integer.parseInt(cmd.substring(comma + 1), 16));
		}
		return "";
	}

	/** Answers one monitor command with console text ("O" packets) and OK, or with an error. */
	private void monitor(OutputStream out, String line) throws IOException
	{
		String[] words = line.trim().split("\\s+", 3);
		String text = null;
		String verb = words[0] + (words.length > 1 ? " " + words[1] : "");
		switch (verb)
		{
			case "show version":
				text = "LDbg version \"" + version + "\"";
				break;
			case "show libVersion":
				text = "LDbg library version \"1.0\"";
				break;
			case "show teliumArch":
				text = "Telium architecture \"2\"";
				break;
			case "show terminalType":
				text = "Terminal type \"ICT250\"";
				break;
			case "set appName":
				appName = words.length > 2 ? words[2] : "";
				text = "appName set to " + appName;
				break;
			default:
				if (words[0].equals("softwareActivate"))
				{
					activated = true;
					text = "software activated";
				}
				else if (words[0].equals("loadLib") && words.length > 1)
				{
					text = "library " + words[1] + " loaded";
				}
				else if ((words[0].equals("fileAge") || words[0].equals("fileDate") || words[0].equals("hash"))
						&& words.length > 1)
				{
					File f = new File(fileSystem, new File(words[1]).getName());
					if (f.isFile())
					{
						long age = (System.currentTimeMillis() - f.lastModified()) / 1000;
						text = words[0].equals("fileAge") ? Long.toString(age)
								: words[0].equals("fileDate") ? Long.toString(f.lastModified() / 1000) : programHash(f);
					}
				}
		}
		if (text == null)
		{
			send(out, "E01");
			return;
		}
		send(out, "O" + hex((text + "\r\n").getBytes(StandardCharsets.ISO_8859_1)));
		send(out, "OK");
	}

	/** Host I/O used by "remote put": open, pwrite, close, unlink and setfs. */
	private String vFile(String cmd, byte[] data) throws IOException
	{
		String[] op = cmd.substring(6).split(":", 2);
		String[] a = op.length > 1 ? op[1].split(",", 3) : new String[0];
		switch (op[0])
		{
			case "setfs":
				return "F0";
			case "open":
			{
				if ((Integer.parseInt(a[1], 16) & 0x200) == 0)
				{
					// only files created by "remote put" are opened; reading back is not offered
					return "F-1,2";
				}
				File f = new File(fileSystem, new File(new String(unhex(a[0]), StandardCharsets.ISO_8859_1)).getName());
				RandomAccessFile raf = new RandomAccessFile(f, "rw");
				raf.setLength(0);
				int fd = openFiles.size() + 3;
				while (openFiles.containsKey(fd))
				{
					fd++;
				}
				openFiles.put(fd, raf);
				return "F" + Integer.toHexString(fd);
			}
			case "pwrite":
			{
				RandomAccessFile raf = openFiles.get(Integer.parseInt(a[0], 16));
				// the data are the raw bytes after the third comma
				int start = 6 + op[0].length() + 1 + a[0].length() + 1 + a[1].length() + 1;
				raf.seek(Long.parseLong(a[1], 16));
				raf.write(data, start, data.length - start);
				return "F" + Integer.toHexString(data.length - start);
			}
			case "close":
			{
				RandomAccessFile raf = openFiles.remove(Integer.parseInt(a[0], 16));
				if (raf != null)
				{
					raf.close();
				}
				return "F0";
			}
			case "unlink":
				new File(fileSystem, new File(new String(unhex(a[0]), StandardCharsets.ISO_8859_1)).getName()).delete();
				return "F0";
			default:
				return "";
		}
	}

	private static void send(OutputStream out, String payload) throws IOException
	{
		int sum = 0;
		for (byte b : payload.getBytes(StandardCharsets.ISO_8859_1))
		{
			sum += b & 0xff;
		}
		out.write(("$" + payload + "#" + String.format("%02x", sum & 0xff)).getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}

	private static String hex(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
		{
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	private static byte[] unhex(String s)
	{
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
		{
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	/**
	 * Hash of the program a file holds: SHA-1 of what follows its TLV header (BER-TLV records up to the
	 * hash record DF54, which the build fills with this hash), of the whole file when it has none.
	 */
	private static String programHash(File f) throws IOException
	{
		byte[] bytes = Files.readAllBytes(f.toPath());
		int start = 0;
		for (int i = 0; i < bytes.length;)
		{
			int tag = bytes[i++] & 0xff;
			for (boolean more = (tag & 0x1f) == 0x1f; more && i < bytes.length; i++)
			{
				tag = tag << 8 | bytes[i] & 0xff;
				more = (bytes[i] & 0x80) != 0;
			}
			int length = i < bytes.length ? bytes[i++] & 0xff : 0;
			if (length > 0x80)
			{
				int count = length & 0x7f;
				for (length = 0; count > 0 && i < bytes.length; count--)
				{
					length = length << 8 | bytes[i++] & 0xff;
				}
			}
			i += length;
			if (tag == 0xdf54)
			{
				start = Math.min(i, bytes.length);
				break;
			}
		}
		try
		{
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(bytes, start, bytes.length - start);
			return hex(sha1.digest());
		}
		catch (java.security.NoSuchAlgorithmException e)
		{
			throw new IOException(e);
		}
	}
}
