/*
 * Stand-in for a U32 payment terminal in Ethernet download mode (a device that cannot be had here).
 * Like the real terminal it connects to the IDE, which listens on the download port of its preferences, and
 * speaks the transfer protocol of the Uc32Core stand-in (src/main/java/com/alnolix/u32download/Uc32Core.java):
 * it announces itself, lists and deletes its files, stores the files sent to it in its file-system folder (and
 * appends each name to DOWNLOAD.LOG there), installs a download package (a zip archive) by storing the files it holds
 * there too, so that a debug agent on the same folder finds the program files, and ends the session on
 * request. It then connects again for the next download, as long as it runs.
 *
 * Run: java U32Terminal.java <IDE download port (default 2600)> [file-system folder (default a temporary one)]
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class U32Terminal
{
	private final File fileSystem;

	private DataInputStream in;

	private DataOutputStream out;

	public U32Terminal(File fileSystem)
	{
		this.fileSystem = fileSystem;
	}

	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 2600;
		File fs = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("u32terminal").toFile();
		fs.mkdirs();
		System.out.println("U32 terminal stand-in connecting to 127.0.0.1:" + port + ", files in " + fs);
		System.out.flush();
		while (true)
		{
			try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port))
			{
				new U32Terminal(fs).serve(s);
				System.out.println("session ended");
			}
			catch (IOException e)
			{
				// the IDE is not listening (yet), or the session broke off
			}
			System.out.flush();
			Thread.sleep(500);
		}
	}

	void serve(Socket socket) throws IOException
	{
		in = new DataInputStream(socket.getInputStream());
		out = new DataOutputStream(socket.getOutputStream());
		send('H', "U32 terminal stand-in");
		String openName = null;
		byte[] openData = null;
		int openSize = 0;
		while (true)
		{
			int type = in.readUnsignedByte();
			byte[] payload = new byte[in.readInt()];
			in.readFully(payload);
			CRC32 crc = new CRC32();
			crc.update(type);
			crc.update(payload);
			if (in.readInt() != (int) crc.getValue())
			{
				send('N', "bad checksum");
				continue;
			}
			String text = new String(payload, StandardCharsets.UTF_8);
			switch (type)
			{
			case 'L':
				String[] names = fileSystem.list((dir, name) -> new File(dir, name).isFile() && !name.equals("DOWNLOAD.LOG"));
				send('A', String.join("\n", names));
				break;
			case 'D':
				File file = new File(fileSystem, new File(text).getName());
				if (file.delete())
				{
					System.out.println("deleted " + file.getName());
					send('A', "");
				}
				else
				{
					send('N', "no file " + text);
				}
				break;
			case 'F':
				int nul = text.indexOf('\0');
				openName = new File(text.substring(0, nul)).getName();
				openSize = Integer.parseInt(text.substring(nul + 1));
				openData = new byte[0];
				send('A', "");
				break;
			case 'B':
				if (openData == null || openData.length + payload.length > openSize)
				{
					send('N', "block out of a file");
					break;
				}
				byte[] grown = new byte[openData.length + payload.length];
				System.arraycopy(openData, 0, grown, 0, openData.length);
				System.arraycopy(payload, 0, grown, openData.length, payload.length);
				openData = grown;
				send('A', "");
				break;
			case 'E':
				if (openData == null || openData.length != openSize)
				{
					send('N', "incomplete file");
					break;
				}
				store(openName, openData);
				if (openSize > 4 && openData[0] == 'P' && openData[1] == 'K' && openData[2] == 3 && openData[3] == 4)
				{
					// a download package (a zip archive): the terminal installs the files it holds
					try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(openData)))
					{
						for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
						{
							if (!entry.isDirectory())
							{
								store(new File(entry.getName()).getName(), zip.readAllBytes());
							}
						}
					}
				}
				openData = null;
				send('A', "");
				break;
			case 'Q':
				send('A', "");
				return;
			default:
				send('N', "unknown request 0x" + Integer.toHexString(type));
			}
			System.out.flush();
		}
	}

	private void store(String name, byte[] data) throws IOException
	{
		Files.write(new File(fileSystem, name).toPath(), data);
		Files.writeString(new File(fileSystem, "DOWNLOAD.LOG").toPath(), name + "\n", StandardCharsets.UTF_8,
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		System.out.println("stored " + name + " (" + data.length + " bytes)");
	}

	private void send(char type, String text) throws IOException
	{
		byte[] payload = text.getBytes(StandardCharsets.UTF_8);
		CRC32 crc = new CRC32();
		crc.update(type);
		crc.update(payload);
		out.writeByte(type);
		out.writeInt(payload.length);
		out.write(payload);
		out.writeInt((int) crc.getValue());
		out.flush();
	}
}
