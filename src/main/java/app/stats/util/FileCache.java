/*
 * Persists lists of EventRecord as one serialized EventRecord array per file in the app's files
 * directory. The load methods read a file, delete it after a successful read and return its
 * records. The save methods merge any records already in the target file with the new ones and
 * rewrite the file. The merge methods scan the directory for names containing a marker, gather
 * their records and save them into a single file named after the process id from IdProvider. Files
 * over 2 MB are deleted unread and reported with a numeric code.
 */
package app.stats.util;

import app.report.model.EventRecord;

import app.bootstrap.StringDecryptor;
import app.info.impl.EventReporter;
import app.sdk.util.AppInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileCache
{
  /**
   * Returns an empty list when the file is missing, oversized or unreadable. A successful read
   * returns a fixed-size list from Arrays.asList and deletes the file, so each file's records are
   * handed out once.
   */
  public static List<EventRecord> loadEvents(String fileName)
  {
    ObjectInputStream ois = null;
    List<EventRecord> events = new ArrayList();
    try
    {
      File file = new File(AppInfo.getContext().getFilesDir() + StringDecryptor.decrypt("") + fileName);
      // Files over 2 MB are reported and deleted without being read
      if (fileSize(file) > 2097152L)
      {
        // Code 31 marks an oversized file in this loader; loadLegacyEvents reports 30 for the same
        // case.
        EventReporter.reportEvent(31);
        AppInfo.getContext().deleteFile(fileName);
      }
      else
      {
        ois = new ObjectInputStream(AppInfo.getContext().openFileInput(fileName));
        
        EventRecord[] eventArr = (EventRecord[])ois.readObject();
        events = Arrays.asList(eventArr);
        AppInfo.getContext().deleteFile(fileName);
      }
      if (ois == null) {
        return events;
      }
    }
    catch (FileNotFoundException e)
    {
      if (ois == null) {
        return events;
      }
    }
    catch (ClassNotFoundException e)
    {
      if (ois == null) {
        return events;
      }
    }
    catch (IOException e)
    {
      if (ois == null) {
        return events;
      }
    }
    finally
    {
      if (ois != null) {
        try
        {
          ois.close();
        }
        catch (IOException e) {}
      }
    }
    return events;
  }
  
  /**
   * Gathers records from every matching file with loadLegacyEvents and writes them into the
   * process-named file with saveLegacyEvents.
   */
  public static void mergeEventFiles()
  {
    File dir = new File("" + AppInfo.getContext().getFilesDir());
    List<EventRecord> tempEvents = new ArrayList();
    String[] fileNames = dir.list();
    // hasPendingFiles is true only when a matching file other than the one named by the process id
    // plus the prefix exists, so a lone file of our own never triggers a merge.
    if (hasPendingFiles(fileNames, StringDecryptor.decrypt("")))
    {
      int i = 0;
      while (i < fileNames.length)
      {
        if ((fileNames[i] != null) && (fileNames[i].contains(StringDecryptor.decrypt(""))))
        {
          List<EventRecord> eventList = loadLegacyEvents(fileNames[i]);
          tempEvents.addAll(eventList);
        }
        i++;
      }
      // Nothing is written when no records were gathered, because the save methods return false
      // for a null or empty list.
      saveLegacyEvents(tempEvents, IdProvider.getId() + StringDecryptor.decrypt("") + StringDecryptor.decrypt(""));
    }
  }
  
  /**
   * Returns true only after a non-empty list has been written; a null or empty list returns false
   * without touching the file.
   */
  public static boolean saveEvents(List<EventRecord> events, String fileName)
  {
    ObjectOutputStream oos = null;
    boolean success = false;
    try
    {
      if ((events != null) && (events.size() > 0))
      {
        List<EventRecord> tempEvents = new ArrayList();
        // Reading the target first deletes it and returns its records, so the rewrite holds the
        // old records followed by the new ones; for example, 3 stored records plus 2 new ones give
        // an array of 5.
        tempEvents.addAll(loadEvents(fileName));
        tempEvents.addAll(events);
        // Mode 0 is Context.MODE_PRIVATE, which replaces the file's contents instead of appending.
        oos = new ObjectOutputStream(new BufferedOutputStream(AppInfo.getContext().openFileOutput(fileName, 0)));
        
        // Records are stored as one EventRecord array so the loaders can read them back with a
        // single readObject call and cast.
        EventRecord[] eventArr = new EventRecord[tempEvents.size()];
        tempEvents.toArray(eventArr);
        oos.writeObject(eventArr);
        success = true;
      }
    }
    catch (Exception e)
    {
      if (oos == null) {
        return success;
      }
    }
    finally
    {
      if (oos != null) {
        try
        {
          oos.close();
        }
        catch (Exception e) {}
      }
    }
    return success;
  }
  
  /**
   * Same directory scan as mergeEventFiles, but it reads with loadEvents and writes with
   * saveEvents.
   */
  public static void mergeEventFilesOld()
  {
    File dir = new File("" + AppInfo.getContext().getFilesDir());
    List<EventRecord> tempEvents = new ArrayList();
    String[] fileNames = dir.list();
    if (hasPendingFiles(fileNames, StringDecryptor.decrypt("")))
    {
      int i = 0;
      while (i < fileNames.length)
      {
        if ((fileNames[i] != null) && (fileNames[i].contains(StringDecryptor.decrypt(""))))
        {
          List<EventRecord> eventList = loadEvents(fileNames[i]);
          tempEvents.addAll(eventList);
        }
        i++;
      }
      saveEvents(tempEvents, IdProvider.getId() + StringDecryptor.decrypt("") + StringDecryptor.decrypt(""));
    }
  }
  
  /**
   * Returns 0 for a missing path or a directory, so neither ever counts as oversized.
   */
  public static long fileSize(File file)
  {
    long result = 0L;
    if ((file.exists()) && (file.isFile())) {
      result = file.length();
    }
    return result;
  }
  
  /**
   * A single catch covers every exception here, including a failed cast, and returns the list as
   * it stood, which is empty unless the read had finished.
   */
  public static List<EventRecord> loadLegacyEvents(String fileName)
  {
    ObjectInputStream ois = null;
    List<EventRecord> events = new ArrayList();
    try
    {
      File file = new File(AppInfo.getContext().getFilesDir() + StringDecryptor.decrypt("") + fileName);
      // Files over 2 MB are reported and deleted without being read
      if (fileSize(file) > 2097152L)
      {
        EventReporter.reportEvent(30);
        AppInfo.getContext().deleteFile(fileName);
      }
      else
      {
        ois = new ObjectInputStream(AppInfo.getContext().openFileInput(fileName));
        
        EventRecord[] eventArr = (EventRecord[])ois.readObject();
        events = Arrays.asList(eventArr);
        AppInfo.getContext().deleteFile(fileName);
      }
      if (ois == null) {
        return events;
      }
    }
    catch (Exception e)
    {
      if (ois == null) {
        return events;
      }
    }
    finally
    {
      if (ois != null) {
        try
        {
          ois.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    return events;
  }
  
  /**
   * Follows the same loop as mergeEventFiles, using loadLegacyEvents and saveLegacyEvents.
   */
  public static void mergeLegacyFiles()
  {
    File dir = new File("" + AppInfo.getContext().getFilesDir());
    List<EventRecord> tempEvents = new ArrayList();
    String[] fileNames = dir.list();
    if (hasPendingFiles(fileNames, StringDecryptor.decrypt("")))
    {
      int i = 0;
      while (i < fileNames.length)
      {
        if ((fileNames[i] != null) && (fileNames[i].contains(StringDecryptor.decrypt(""))))
        {
          List<EventRecord> eventList = loadLegacyEvents(fileNames[i]);
          tempEvents.addAll(eventList);
        }
        i++;
      }
      saveLegacyEvents(tempEvents, IdProvider.getId() + StringDecryptor.decrypt("") + StringDecryptor.decrypt(""));
    }
  }
  
  public static boolean saveLegacyEvents(List<EventRecord> events, String fileName)
  {
    ObjectOutputStream oos = null;
    boolean success = false;
    // A null or empty list returns false before the target file is read or touched.
    if ((events == null) || (events.size() <= 0)) {
      return success;
    }
    List<EventRecord> tempEvents = new ArrayList();
    tempEvents.addAll(loadLegacyEvents(fileName));
    tempEvents.addAll(events);
    try
    {
      oos = new ObjectOutputStream(new BufferedOutputStream(AppInfo.getContext().openFileOutput(fileName, 0)));
      
      EventRecord[] eventArr = new EventRecord[tempEvents.size()];
      tempEvents.toArray(eventArr);
      oos.writeObject(eventArr);
      success = true;
    }
    catch (Exception e)
    {
      if (oos == null) {
        return success;
      }
    }
    finally
    {
      if (oos != null) {
        try
        {
          oos.close();
        }
        catch (Exception e) {}
      }
    }
    return success;
  }
  
  /**
   * Returns true on the first name that contains the prefix and is not exactly the process id
   * followed by the prefix. A null array gives false. For example, with id p, a directory holding
   * only p plus the prefix gives false, while a file from another process makes it true.
   */
  public static boolean hasPendingFiles(String[] fileNames, String prefix)
  {
    if (fileNames != null)
    {
      int i = 0;
      while (i < fileNames.length)
      {
        if ((fileNames[i].contains(prefix)) && (!fileNames[i].equals(IdProvider.getId() + prefix))) {
          return true;
        }
        i++;
      }
    }
    return false;
  }
  
  /**
   * Reads matching files with loadEvents and writes with saveEvents, the same steps as
   * mergeEventFilesOld.
   */
  public static void mergeAllEventFiles()
  {
    File dir = new File("" + AppInfo.getContext().getFilesDir());
    List<EventRecord> tempEvents = new ArrayList();
    String[] fileNames = dir.list();
    if (hasPendingFiles(fileNames, StringDecryptor.decrypt("")))
    {
      int i = 0;
      while (i < fileNames.length)
      {
        if ((fileNames[i] != null) && (fileNames[i].contains(StringDecryptor.decrypt(""))))
        {
          List<EventRecord> eventList = loadEvents(fileNames[i]);
          tempEvents.addAll(eventList);
        }
        i++;
      }
      saveEvents(tempEvents, IdProvider.getId() + StringDecryptor.decrypt("") + StringDecryptor.decrypt(""));
    }
  }
}
