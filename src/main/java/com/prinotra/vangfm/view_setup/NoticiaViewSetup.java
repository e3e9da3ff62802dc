/*
 * Fills a news detail screen from a Noticia. The constructor looks up the title, description,
 * views, date/time and author text views and a web view from the controller's layout, hides the
 * web view, and sets a bundled Roboto typeface on the text views. colocaNoticiaNaTela then copies
 * the item's fields into those views and, when a video URL is present, builds an iframe sized to
 * the screen width and shows it in the web view. The constructor must run first, because it binds
 * every view the second method writes to.
 */
package com.prinotra.vangfm.view_setup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prinotra.vangfm.R;
import com.prinotra.vangfm.model.Noticia;
import com.prinotra.vangfm.util.AppDelegate;
import com.prinotra.vangfm.view_controllers.NoticiaViewController;

public class NoticiaViewSetup {

    Context mContext;

    AppDelegate appDelegate;

    private TextView editTitulo;
    private TextView editDescricao;
    private TextView editVisualizacao;
    private TextView editDataHora;
    private TextView editAutor;
    private WebView webView;

    Typeface tf;

    /**
     * Binds the news detail views and applies the Roboto font to them.
     *
     * @param context   the context
     * @param noticiaView the news view controller
     */
    public NoticiaViewSetup(Context context, NoticiaViewController noticiaView) {
        super();
        mContext = context;
        editTitulo = noticiaView.findViewById(R.id.noticia_view_titulo);
        editDescricao = noticiaView.findViewById(R.id.noticia_view_descricao);
        editVisualizacao = noticiaView.findViewById(R.id.noticia_view_visualizacoes);
        editDataHora = noticiaView.findViewById(R.id.noticia_view_data_hora);
        editAutor = noticiaView.findViewById(R.id.noticia_view_autor);
        webView = noticiaView.findViewById(R.id.webview);
        // The web view stays hidden unless colocaNoticiaNaTela finds a video URL.
        webView.setVisibility(View.GONE);

        tf = Typeface.createFromAsset(noticiaView.getAssets(),
                "Roboto-Regular.ttf");

        editTitulo.setTypeface(tf);
        editDescricao.setTypeface(tf);
        editVisualizacao.setTypeface(tf);
        editDataHora.setTypeface(tf);
        editAutor.setTypeface(tf);
    }

    public void colocaNoticiaNaTela(Noticia noticiaClicada) {
        editTitulo.setText(noticiaClicada.getTitulo());
        editDescricao.setText(noticiaClicada.getDescricao());
        // Date and hour are joined with a single space.
        editDataHora.setText(noticiaClicada.getData() + " " + noticiaClicada.getHora());
        editAutor.setText(noticiaClicada.getAutor());

        appDelegate = AppDelegate.getInstance();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this web view load navigations itself rather than passing
                // them to another app.
                return false;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Dividing the width in pixels by density gives dp, so 1080 px at density 3.0 gives a
        // 360 x 180 iframe.
        final float widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;

        // Video player fills the screen width (in dp) with a 2:1 aspect ratio
        Integer screenWidth = (int)((int) widthPixels/mContext.getResources().getDisplayMetrics().density);
        // The pixel width is halved with integer division before dividing by density, and the
        // result is truncated. For example, 1081 px gives 540, and 540 / 3.0 gives 180.
        Integer screenHeight = (int)(((int) widthPixels/2)/mContext.getResources().getDisplayMetrics().density);
        // A null or empty video URL skips this block, so the web view remains GONE.
        if (!(noticiaClicada.getVideoUrl() == null || noticiaClicada.getVideoUrl().isEmpty())) {
            // The URL is HTML-escaped so that quotes or ampersands in it cannot break out of the
            // src attribute.
            String playVideo = "<iframe width=\"" + screenWidth + "\" height=\"" + screenHeight + "\" " +
                    "src=\"" + TextUtils.htmlEncode(noticiaClicada.getVideoUrl()) + "\" " +
                    "frameborder=\"0\"  allowFullScreen " + "></iframe></body></html>";
            webView.setVisibility(View.VISIBLE);
            // The markup is loaded as UTF-8 HTML with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, playVideo, "text/html", "utf-8", null);
        }
    }
}
