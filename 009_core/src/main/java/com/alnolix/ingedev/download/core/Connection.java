package com.alnolix.ingedev.download.core;

import com.alnolix.u32download.Uc32Core;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.text.MessageFormat;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Class used to connect on target terminal
 *
 */
public class Connection {

    private SerialPort _port = null;
    private ServerSocket _listener = null;
    private Socket _socket;
    private InputStream _pis = null;
    private OutputStream _pos = null;
    private Uc32Core _terminal = null;
    
	//Download return status
	private final static int DOWNLOAD_OK = 0;
	private final static int DOWNLOAD_KO = 1;
	private final static int DOWNLOAD_CANCELLED = 2;    

    /**
     * Connects over USB or RS232
     * @param commName The COM port name to connect
     * @param localMode Whether this connection is LDM or APW.
     * @param monitor Portion of progress feedback.
     * @throws Exception Any fault that occurs while attempting to connect to the target;
     * 					 the connection is closed before it is rethrown.
     * @check Should be CoreException for coherence
     */
    public void connect(String commName, boolean localMode, IProgressMonitor monitor) throws Exception {

        // Both connect methods share one rule: any exception, including a cancel, first goes
        // through close() and is then rethrown unchanged, so the port or socket is released before
        // the caller sees the error.
        monitor.subTask("Terminal Connection on " + commName + " ...");
        Properties p = new Properties();
        p.setProperty("millennium.developer", "true");//The true value indicates that Millennium is in developer mode.
        p.setProperty("millennium.protocol.apw.receiveTimeout", "5000");//Specifies the maximum amount of time in milliseconds that the stub waits for a response from the terminal.

        try {
            int createSerialPortStatus = createSerialPort(commName, localMode, monitor);
            if (createSerialPortStatus == DOWNLOAD_KO) {
                throw new Exception(MessageFormat.format("Failed to create a COM connection on {0}.", commName));
            }
            if (createSerialPortStatus == DOWNLOAD_CANCELLED) {
            	// Cancel is reported as a CoreException with CANCEL severity rather than a plain
            	// Exception, so callers can tell a user cancel from a failed connection.
            	IStatus status = new Status(IStatus.CANCEL, CorePlugin.getPluginID(), -1, "Download is cancelled.", null);
            	throw new CoreException(status);
            }
            
            _terminal = new Uc32Core("SERVER      ", _pis, _pos, localMode ? "LDM" : "APW", p, null);
            
        } catch (Exception ex) {
            close();
            throw ex;
        }
    }

    /**
     * Connects over TCP
     * @param portNo The TCP port to use for connection
     * @param monitor Portion of progress feedback.
     * @throws Exception if the connection fails or is cancelled.
     */
    public void connect(int portNo, IProgressMonitor monitor) throws Exception {

    	monitor.subTask("Waiting Terminal Connection on TCP Port " + portNo + " ...");
        Properties p = new Properties();
        p.setProperty("millennium.developer", "true");//The true value indicates that Millennium is in developer mode.

        try {
            int connectStatus = createSocket(portNo, monitor);
            if (connectStatus == DOWNLOAD_KO) {
                throw new Exception(MessageFormat.format("Failed to create a socket connection on {0}.", portNo));
            }
            if (connectStatus == DOWNLOAD_CANCELLED) {
            	IStatus status = new Status(IStatus.CANCEL, CorePlugin.getPluginID(), -1, "Download is cancelled.", null);
            	throw new CoreException(status);
            }
            
            _terminal = new Uc32Core("SERVER      ", _pis, _pos, "APW", p, null);
            
        } catch (Exception ex) {
            close();
            throw ex;
        }
    }

    /**
     * Closes the connection to the terminal.
     */
    public void close() {
        if (_port != null) {
            _port.close();
            _port = null;
        }
        
        try {
	        if (_socket != null)
	        	_socket.close();
			if (_listener != null)
			{
				_listener.close();
				_listener = null;
			}
		} catch (IOException e) {
		}
		_socket = null;
    }

    /**
     * @return The stub for talking to the target; this method should only
     * be called after the last call to connect or close
     * and before the next call to connect or close;
     * otherwise it could return null, or a stub to an unintended target.
     */
    public Uc32Core getTerminal() {
        return _terminal;
    }

    /**
     * Create, initialise and query the serial port
     * @param serialPort Serial port name
     * @param localMode Whether to wake the terminal with SOH/ENQ and wait for ACK
     * @param monitor  Portion of progress feedback.
     * @return 0 if connected, 1 on failure, 2 if cancelled or waiting failed
     */
    private int createSerialPort(String serialPort, boolean localMode, 
    		IProgressMonitor monitor) {
        
        // Result codes match DOWNLOAD_OK (0), DOWNLOAD_KO (1) and DOWNLOAD_CANCELLED (2), which
        // connect compares against.
        int bOK = 0;
        if ((bOK == 0) && !initPort(serialPort)) {
        	System.out.print("FAILED to initialise port.");
        	bOK = 1;
        }

        if (bOK == 0) {
            try {
            	_pis = _port.getInputStream();
            	_pos = _port.getOutputStream();
            	if((_pis == null) || (_pos == null)) {
                    bOK = 1;
                }
            } catch (IOException ioe) {
            	System.out.print("FAILED to get port's input and output streams.");
            	bOK = 1;
            }
        }

        // attempt to wake terminal
        if (bOK == 0) {
            try {
            	if (localMode)
            	{
	                // Stale bytes are dropped first so that an old byte in the buffer is not taken
	                // for the ACK.
	                _pis.skip(_pis.available());
	
	                monitor.subTask("Waiting for connection on " + serialPort + " ...");
	                System.out.println("Waiting for connection...");
	                while(true) {
	                	_pos.write(1);	//Sending SOH byte
	                	_pos.write(5);	//Sending ENQ byte
	                	_pos.flush();
                    
	                	// Each SOH/ENQ attempt waits 200 ms for a reply; the loop retries until
	                	// ACK (6) arrives or the user cancels.
	                	Thread.sleep(200);
	                	if(_pis.available()>0) {
	                		// Only the first pending byte is tested; if it is not ACK, the rest
	                		// are skipped below so the next round starts empty.
	                		if (_pis.read()==6) {	//Receiving ACK (0x6)  
	                		break;
	                		}
	                	}
                    
	                	if (monitor.isCanceled()) {
	                		bOK = 2;	// cancelled
	                		break;
	                	}
	                	_pis.skip(_pis.available());
	                }
            	}
        		// Just wait for some marker, any marker...
            	else
            	{
            		System.out.println("Waiting for connection...");
            		// Any byte ends the wait, polled once per second; that byte is not read here
            		// and stays in the stream.
            		while(_pis.available()<=0)
            		{
            			if (monitor.isCanceled()) {
            				bOK = 2;	// cancelled
            				break;
            			}
            			Thread.sleep(1000);
            		}
            	}
            }
            catch(Exception ex) {
            	// Any fault here, including an interrupted sleep, yields 2, so connect reports it
            	// as a cancel rather than a failure.
            	System.out.print("Fault while waiting for data: " + ex.getMessage());
            	bOK = 2;	// treated as cancelled
            }
        }
        return bOK;
    }

    /**
     * Create and initialize the serial port
     * @param serialPort Port name
     * @return true if success, false otherwise
     */
    protected boolean initPort(String serialPort)
    {
        CommPortIdentifier portId = null;
        
        try {
        	portId = CommPortIdentifier.getPortIdentifier(serialPort);
        }
        catch (NoSuchPortException e) {
            StringBuffer sBuf = new StringBuffer();
            sBuf.append("Port " + serialPort + " was not found.");
            return false;
        }

        try {
	        // open waits up to 5000 ms for another owner to release the port. Reads then time out
	        // after 5000 ms instead of blocking forever.
	        _port = (SerialPort) portId.open(serialPort, 5000);
            // Line settings are 115200 baud, 8 data bits, 1 stop bit, no parity and no flow
            // control; the terminal must use the same.
            _port.setSerialPortParams(115200,SerialPort.DATABITS_8,SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
            _port.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
            _port.enableReceiveTimeout(5000);
        }
        catch (UnsupportedCommOperationException e){
            System.out.println("Serial port parameter failure." + e);
            return false;
        }
        catch (PortInUseException e) {
            System.out.println("Port in use failure");
            return false;
        }
        try {
            OutputStream os = _port.getOutputStream();
            os.flush();
        }
        catch (IOException ex) {
            System.out.println("Failure flushing output stream. " + ex);
            return false;
        }
        try {
            InputStream is = _port.getInputStream();
            is.skip(is.available());
        }
        catch (IOException ex) {
            System.out.println("Failure skipping input stream. " + ex);
            return false;
        }

        return true;
    }
    
    /**
     * Create, initialise and query the socket over TCP
     * @param port TCP port to listen on
     * @param monitor  Portion of progress feedback.
     * @return DOWNLOAD_OK if connected, DOWNLOAD_KO on failure, DOWNLOAD_CANCELLED if cancelled
     */
    private int createSocket(int port, IProgressMonitor monitor)
    {        
        try {
        	_listener = new ServerSocket(port);

        	// A final copy is needed so the anonymous thread below can capture the monitor.
        	final IProgressMonitor listenerMonitor = monitor;

            // Closes the listener when the user cancels, which unblocks accept()
            Thread listenerTCP = new Thread("TCP download monitor") { 
            	@Override
            	public void run(){
                    try {
                    	// Cancel is polled once per second, so accept() may stay blocked up to
                    	// about 1 s after the user cancels.
                    	while(!listenerMonitor.isCanceled() && _listener != null)
                    	{
                    		Thread.sleep(1000);
                    	}
                    	if (_listener != null)
                    	{
	                    	_listener.close();
	                    }
                    } catch(Exception e) {
                    	//Never mind
                    }
                }
            };
            listenerTCP.start();

            // Blocks until a terminal connects or the monitor thread closes the listener.
            _socket = _listener.accept();   	
            listenerTCP = null;

            _pis = _socket.getInputStream();
        	_pos = _socket.getOutputStream();
        }
    	catch(BindException e) {
    		// the port is taken: a failure, not a cancel
    		return DOWNLOAD_KO;
    	}
    	catch(SocketException e) {
    		return DOWNLOAD_CANCELLED;
    	}
    	catch(IOException e) {
    		return DOWNLOAD_KO;
        }

        return DOWNLOAD_OK;
    }
}
