/*
 * Shared in-process store for the app, reached through the static getInstance. It holds the server
 * base URLs, the HTTP method names and the lists of loaded news, photos, editions, comments,
 * galleries and interactive entries. It also holds the selected news and edition, an image cache,
 * notification flags and date pattern strings. SetComentario, SetLog and SetToken read the base
 * URLs and the selected news from it to build request URLs. Each field goes through a plain getter
 * and setter with no copying or validation, so a value set in one place is what every later reader
 * sees.
 */
package com.prinotra.vangfm.util;

import android.app.Application;
import android.graphics.Bitmap;

import com.prinotra.vangfm.model.Ativo;
import com.prinotra.vangfm.model.Comentario;
import com.prinotra.vangfm.model.Destaque;
import com.prinotra.vangfm.model.Edicao;
import com.prinotra.vangfm.model.FotoNoticia;
import com.prinotra.vangfm.model.Galeria;
import com.prinotra.vangfm.model.Interativo;
import com.prinotra.vangfm.model.Noticia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppDelegate extends Application {


    // PROPRIEDADES
    private static String deleteMethod = "DELETE";
    /**
     * Static, so shared by every instance; SetLog and SetToken pass getPostMethod to PostHTTPData,
     * so changing a method name through its setter changes the verb of every later request that
     * reads it.
     */
    private static String putMethod = "PUT";
    private static String postMethod = "POST";

    /**
     * Notification flags start false and change only through their setters; no method here derives
     * one from another, so callers keep them consistent.
     */
    boolean fromNotification;
    boolean isOpeningNotification;
    boolean viewNotificationIsOpen;
    /**
     * Base for the comment endpoints: SetComentario and SetComentarioInterativo append a path that
     * starts with a slash, so a value ending in a slash would yield a double slash in the request
     * path.
     */
    private String serverUrl = "https://station.example/vendor/WebServices";
    /**
     * Ends with the query key img=, so a caller appends the image path straight after it.
     */
    private String serverUrlImage = "https://station.example/vendor/Util/cropImage.php?img=";
    /**
     * Base for SetLog, which appends /api/setLog.php, and SetToken, which appends
     * /push/addToken.php.
     */
    private String defautUrl2 = "http://shortlink.example/app";
    private String defaultDestaqueImageUrl = "https://vendor.example/Products/App/ImagensDestaque";
    /**
     * Lists start empty instead of null, so a getter called before any load returns a usable empty
     * list; each getter hands out the live list, so adding to it changes what every other reader
     * sees.
     */
    ArrayList<Noticia> arrayNoticias = new ArrayList<>();
    ArrayList<FotoNoticia> arrayFotosNoticias = new ArrayList<FotoNoticia>();
    ArrayList<Edicao> arrayEdicoes = new ArrayList<Edicao>();
    ArrayList<Noticia> arrayNoticiasDestaque = new ArrayList<>();
    ArrayList<Comentario> arrayComentarios = new ArrayList<>();
    ArrayList<Galeria> arrayGalerias = new ArrayList<>();
    ArrayList<Interativo> arrayInterativo = new ArrayList<>();
    /**
     * Created eagerly with their no-argument constructors, so getAtivo and getDestaque return
     * non-null until a setter stores null.
     */
    Ativo ativo = new Ativo();
    Destaque destaque = new Destaque();
    /**
     * Keyed by string; entries stay until a caller removes them or setImageCache swaps in another
     * map, and HashMap itself does no locking between threads.
     */
    Map<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
    /**
     * Null until setNoticiaSelecionada runs; SetComentario calls getCodigo on it while building
     * its URL, so a news comment needs a selected news item first or it ends in a
     * NullPointerException.
     */
    Noticia noticiaSelecionada;
    Edicao edicaoSelecionada;
    Bitmap image;
    boolean notificationClicked = false;
    String deviceToken;
    /**
     * Boxed Integer, so it is null until set and a caller unboxing it to int before then gets a
     * NullPointerException.
     */
    Integer notificationId;
    String typeNotification;
    /**
     * Primitive fields default to 0 and false, so views and comentarioEnviadoComSucesso read as
     * zero and false before any setter runs.
     */
    int views;
    boolean comentarioEnviadoComSucesso;

    // Date format patterns
    String dateFormatHourBR = "dd/MM/yyyy HH:mm";

    /**
     * Patterns use SimpleDateFormat letters: MM is a two-digit month and MMMM its full name, d an
     * unpadded day, EEE and EEEE short and full weekday names, HH a 0 to 23 hour and h a 1 to 12
     * hour that pairs with a for AM or PM.
     */
    String dateFormatMonthDay = "MM/dd";
    String dateFormatDayMonth = "dd/MM";
    String dateFormatDay = "d";
    String dateFormatMonth = "MMMM";
    String dateFormatYear = "yyyy";
    String dateFormatDayWritten = "EEE";
    String dateFormatDayFullWritten = "EEEE";
    /**
     * The two API patterns order fields differently: dateFormatApiHour puts the month first with
     * dashes while dateFormatApi puts the year first, so text written with one cannot be parsed
     * with the other.
     */
    String dateFormatApiHour = "MM-dd-yyyy HH:mm";
    String dateFormatApi = "yyyy-MM-dd";
    String dateFormat = "dd/MM/yyyy";
    String dateFormatHour = "h:mm a";
    String dateFormatHourMinute = "HH:mm";
    String dateFormatHourShort = "h a";
    String dateFormatHourVeryShort = "h";
    /**
     * datePersistFormat repeats dateFormatApi; the Hour and HourSecond variants extend the same
     * year-first, zero-padded order with minutes and then seconds, so their text sorts in time
     * order as plain strings.
     */
    String datePersistFormat = "yyyy-MM-dd";
    String datePersistFormatHour = "yyyy-MM-dd HH:mm";
    String datePersistFormatHourSecond = "yyyy-MM-dd HH:mm:ss";
    String dateFormatHourUS = "MM/dd/yyyy h:mm a";



    /**
     * Set by getInstance on first use or by setInstance; being static, it lives as long as the
     * class is loaded and keeps every list and cache above reachable.
     */
    private static AppDelegate instance;


    public Edicao getEdicaoSelecionada() {
        return edicaoSelecionada;
    }

    public void setEdicaoSelecionada(Edicao edicaoSelecionada) {
        this.edicaoSelecionada = edicaoSelecionada;
    }

    /**
     * The first call with nothing stored builds an instance with new, starting from the default
     * URLs, empty lists and null selections; every later call returns that same object unless
     * setInstance replaces it.
     */
    public static AppDelegate getInstance() {
        if (instance == null) {
            instance = new AppDelegate();
        }
        return instance;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * URL builders read this when they run, so a change applies to requests built afterwards, not
     * to ones already started.
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrlImage() {
        return serverUrlImage;
    }

    public void setServerUrlImage(String serverUrlImage) {
        this.serverUrlImage = serverUrlImage;
    }

    public ArrayList<Noticia> getArrayNoticias() {
        return arrayNoticias;
    }

    /**
     * Replaces the reference rather than copying into the old list, so a list fetched earlier with
     * getArrayNoticias keeps its old contents; the same holds for every list setter below.
     */
    public void setArrayNoticias(ArrayList<Noticia> arrayNoticias) {
        this.arrayNoticias = arrayNoticias;
    }

    public ArrayList<Noticia> getArrayNoticiasDestaque() {
        return arrayNoticiasDestaque;
    }

    public void setArrayNoticiasDestaque(ArrayList<Noticia> arrayNoticiasDestaque) {
        this.arrayNoticiasDestaque = arrayNoticiasDestaque;
    }

    public Noticia getNoticiaSelecionada() {
        return noticiaSelecionada;
    }

    public void setNoticiaSelecionada(Noticia noticiaSelecionada) {
        this.noticiaSelecionada = noticiaSelecionada;
    }

    public ArrayList<Comentario> getArrayComentarios() {
        return arrayComentarios;
    }

    public void setArrayComentarios(ArrayList<Comentario> arrayComentarios) {
        this.arrayComentarios = arrayComentarios;
    }

    public ArrayList<Galeria> getArrayGalerias() {
        return arrayGalerias;
    }

    public void setArrayGalerias(ArrayList<Galeria> arrayGalerias) {
        this.arrayGalerias = arrayGalerias;
    }

    public ArrayList<Interativo> getArrayInterativo() {
        return arrayInterativo;
    }

    public void setArrayInterativo(ArrayList<Interativo> arrayInterativo) {
        this.arrayInterativo = arrayInterativo;
    }

    public String getDefaultDestaqueImageUrl() {
        return defaultDestaqueImageUrl;
    }

    public void setDefaultDestaqueImageUrl(String defaultDestaqueImageUrl) {
        this.defaultDestaqueImageUrl = defaultDestaqueImageUrl;
    }

    public boolean isComentarioEnviadoComSucesso() {
        return comentarioEnviadoComSucesso;
    }

    public void setComentarioEnviadoComSucesso(boolean comentarioEnviadoComSucesso) {
        this.comentarioEnviadoComSucesso = comentarioEnviadoComSucesso;
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    /**
     * Replaces what getInstance returns; storing null makes the next getInstance build a fresh
     * object with default URLs and empty lists, dropping everything held before.
     */
    public static void setInstance(AppDelegate instance) {
        AppDelegate.instance = instance;
    }

    public static String getDeleteMethod() {
        return deleteMethod;
    }

    public static void setDeleteMethod(String deleteMethod) {
        AppDelegate.deleteMethod = deleteMethod;
    }

    public static String getPutMethod() {
        return putMethod;
    }

    public static void setPutMethod(String putMethod) {
        AppDelegate.putMethod = putMethod;
    }

    public static String getPostMethod() {
        return postMethod;
    }

    public static void setPostMethod(String postMethod) {
        AppDelegate.postMethod = postMethod;
    }

    public ArrayList<FotoNoticia> getArrayFotosNoticias() {
        return arrayFotosNoticias;
    }

    public void setArrayFotosNoticias(ArrayList<FotoNoticia> arrayFotosNoticias) {
        this.arrayFotosNoticias = arrayFotosNoticias;
    }

    public Ativo getAtivo() {
        return ativo;
    }

    public void setAtivo(Ativo ativo) {
        this.ativo = ativo;
    }

    public Destaque getDestaque() {
        return destaque;
    }

    public void setDestaque(Destaque destaque) {
        this.destaque = destaque;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public ArrayList<Edicao> getArrayEdicoes() {
        return arrayEdicoes;
    }

    public void setArrayEdicoes(ArrayList<Edicao> arrayEdicoes) {
        this.arrayEdicoes = arrayEdicoes;
    }

    /**
     * Returns the live map, so a put through this reference is visible to every later caller of
     * getImageCache.
     */
    public Map<String, Bitmap> getImageCache() {
        return imageCache;
    }

    public void setImageCache(Map<String, Bitmap> imageCache) {
        this.imageCache = imageCache;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public boolean isViewNotificationIsOpen() {
        return viewNotificationIsOpen;
    }

    public void setViewNotificationIsOpen(boolean viewNotificationIsOpen) {
        this.viewNotificationIsOpen = viewNotificationIsOpen;
    }

    public boolean isOpeningNotification() {
        return isOpeningNotification;
    }

    public void setOpeningNotification(boolean openingNotification) {
        isOpeningNotification = openingNotification;
    }

    public String getTypeNotification() {
        return typeNotification;
    }

    public void setTypeNotification(String typeNotification) {
        this.typeNotification = typeNotification;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * SetLog and SetToken read this inside doInBackground, so a change made after execute can
     * still reach a request that has not started yet.
     */
    public String getDefautUrl2() {
        return defautUrl2;
    }

    public void setDefautUrl2(String defautUrl2) {
        this.defautUrl2 = defautUrl2;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Date getters hand back only pattern strings; building the formatter, and choosing the locale
     * that decides the language of MMMM and EEE names, is left to the caller.
     */
    public String getDateFormatDay() {
        return dateFormatDay;
    }

    public void setDateFormatDay(String dateFormatDay) {
        this.dateFormatDay = dateFormatDay;
    }

    public String getDateFormatMonth() {
        return dateFormatMonth;
    }

    public void setDateFormatMonth(String dateFormatMonth) {
        this.dateFormatMonth = dateFormatMonth;
    }

    public String getDateFormatYear() {
        return dateFormatYear;
    }

    public void setDateFormatYear(String dateFormatYear) {
        this.dateFormatYear = dateFormatYear;
    }

    public String getDateFormatDayWritten() {
        return dateFormatDayWritten;
    }

    public void setDateFormatDayWritten(String dateFormatDayWritten) {
        this.dateFormatDayWritten = dateFormatDayWritten;
    }

    public String getDateFormatDayFullWritten() {
        return dateFormatDayFullWritten;
    }

    public void setDateFormatDayFullWritten(String dateFormatDayFullWritten) {
        this.dateFormatDayFullWritten = dateFormatDayFullWritten;
    }

    public String getDateFormatHourBR() {
        return dateFormatHourBR;
    }

    public void setDateFormatHourBR(String dateFormatHourBR) {
        this.dateFormatHourBR = dateFormatHourBR;
    }

    public String getDateFormatMonthDay() {
        return dateFormatMonthDay;
    }

    public void setDateFormatMonthDay(String dateFormatMonthDay) {
        this.dateFormatMonthDay = dateFormatMonthDay;
    }

    public String getDateFormatDayMonth() {
        return dateFormatDayMonth;
    }

    public void setDateFormatDayMonth(String dateFormatDayMonth) {
        this.dateFormatDayMonth = dateFormatDayMonth;
    }

    public String getDateFormatApiHour() {
        return dateFormatApiHour;
    }

    public void setDateFormatApiHour(String dateFormatApiHour) {
        this.dateFormatApiHour = dateFormatApiHour;
    }

    public String getDateFormatApi() {
        return dateFormatApi;
    }

    public void setDateFormatApi(String dateFormatApi) {
        this.dateFormatApi = dateFormatApi;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateFormatHour() {
        return dateFormatHour;
    }

    public void setDateFormatHour(String dateFormatHour) {
        this.dateFormatHour = dateFormatHour;
    }

    public String getDateFormatHourMinute() {
        return dateFormatHourMinute;
    }

    public void setDateFormatHourMinute(String dateFormatHourMinute) {
        this.dateFormatHourMinute = dateFormatHourMinute;
    }

    public String getDateFormatHourShort() {
        return dateFormatHourShort;
    }

    public void setDateFormatHourShort(String dateFormatHourShort) {
        this.dateFormatHourShort = dateFormatHourShort;
    }

    public String getDateFormatHourVeryShort() {
        return dateFormatHourVeryShort;
    }

    public void setDateFormatHourVeryShort(String dateFormatHourVeryShort) {
        this.dateFormatHourVeryShort = dateFormatHourVeryShort;
    }

    public String getDatePersistFormat() {
        return datePersistFormat;
    }

    public void setDatePersistFormat(String datePersistFormat) {
        this.datePersistFormat = datePersistFormat;
    }

    public String getDatePersistFormatHour() {
        return datePersistFormatHour;
    }

    public void setDatePersistFormatHour(String datePersistFormatHour) {
        this.datePersistFormatHour = datePersistFormatHour;
    }

    public String getDatePersistFormatHourSecond() {
        return datePersistFormatHourSecond;
    }

    public void setDatePersistFormatHourSecond(String datePersistFormatHourSecond) {
        this.datePersistFormatHourSecond = datePersistFormatHourSecond;
    }

    public String getDateFormatHourUS() {
        return dateFormatHourUS;
    }

    public void setDateFormatHourUS(String dateFormatHourUS) {
        this.dateFormatHourUS = dateFormatHourUS;
    }

    public boolean isNotificationClicked() {
        return notificationClicked;
    }

    public void setNotificationClicked(boolean notificationClicked) {
        this.notificationClicked = notificationClicked;
    }
}
