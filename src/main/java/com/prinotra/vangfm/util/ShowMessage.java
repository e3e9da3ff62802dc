/*
 * Holds the app's Portuguese user messages as per-instance fields with getters and setters, and
 * shows any text in a one-button alert through the static errorMessage. The dialog uses no
 * instance state, so the text must be passed in, for example from one of the getters.
 */
package com.prinotra.vangfm.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.prinotra.vangfm.R;

public class ShowMessage {

	/**
	 * Each new instance starts with these defaults; a setter changes only the instance it is
	 * called on.
	 */
	String connectionError = "Não foi possível conectar ao servidor. Por favor confira sua conexão com a internet e tente novamente.";
	String inativoError = "O aplicativo Rádio Aurora encontra-se inativo por tempo indeterminado. Entre em contato com a equipe da Aurora para maiores informações.";
	String comentarioEnviado = "Sua mensagem foi enviada para aprovação.";
	String digiteSeuNome = "Por favor, digite seu nome.";
	String digiteDestinatario = "Por favor, digite o destinatário.";
	String digiteSeuComentario = "Por favor, digite seu comentário.";
	String digiteSuaMensagem = "Por favor, digite sua mensagem.";
	String destaqueNaoDisponivel = "Nenhum destaque.";


	public String getConnectionError() {
		return connectionError;
	}

	public void setConnectionError(String connectionError) {
		this.connectionError = connectionError;
	}

	public String getInativoError() {
		return inativoError;
	}

	public void setInativoError(String inativoError) {
		this.inativoError = inativoError;
	}

	public String getComentarioEnviado() {
		return comentarioEnviado;
	}

	public void setComentarioEnviado(String comentarioEnviado) {
		this.comentarioEnviado = comentarioEnviado;
	}

	public String getDigiteSeuNome() {
		return digiteSeuNome;
	}

	public void setDigiteSeuNome(String digiteSeuNome) {
		this.digiteSeuNome = digiteSeuNome;
	}

	public String getDigiteDestinatario() {
		return digiteDestinatario;
	}

	public void setDigiteDestinatario(String digiteDestinatario) {
		this.digiteDestinatario = digiteDestinatario;
	}

	public String getDigiteSeuComentario() {
		return digiteSeuComentario;
	}

	public void setDigiteSeuComentario(String digiteSeuComentario) {
		this.digiteSeuComentario = digiteSeuComentario;
	}


	public String getDigiteSuaMensagem() {
		return digiteSuaMensagem;
	}

	public void setDigiteSuaMensagem(String digiteSuaMensagem) {
		this.digiteSuaMensagem = digiteSuaMensagem;
	}

	public String getDestaqueNaoDisponivel() {
		return destaqueNaoDisponivel;
	}

	public void setDestaqueNaoDisponivel(String destaqueNaoDisponivel) {
		this.destaqueNaoDisponivel = destaqueNaoDisponivel;
	}


	/**
	 * Builds an alert titled Aviso with the app icon and an OK button whose label comes from the
	 * given context's string resources. The context must be able to host a dialog.
	 */
	public static void errorMessage(Context context, String message) {

		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("Aviso");
		alert.setMessage(message);
		// Lets the back key close the dialog as well as the OK button.
		alert.setCancelable(true);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		// Any exception from show() is printed and swallowed, so the caller never sees a failure
		// even when no dialog appears.
		try {
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
