/*
 * Fills message template text with values from a process, task and entity, and picks the template
 * translation for a language. The constructors store the context in static fields and then choose
 * a translation. replaceTokens refuses text that names a token whose context is absent, then
 * substitutes the fixed tokens. replaceTokensAttributes substitutes attribute tokens by attribute
 * name. Every token has a raw form and, when isHTML is set, an escaped form built by getToken;
 * convertToHTMLTags rewrites raw tokens into that escaped form. Status and priority codes become
 * labels in the chosen language.
 */
package uy.velnelin.templates;

import biz.lanrevik.sdk.util.CollectionUtil;
import biz.lanrevik.sdk.util.StringUtil;

import com.talvalor.UserData;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.BusClaObject;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Process;
import com.talvalor.busClass.object.Task;
import com.talvalor.busClass.object.TaskAttribute;
import com.talvalor.vo.MesTemTranslationsVo;
import com.talvalor.vo.MessagesTemplatesVo;
import com.st.util.email.EmailDocument;
import com.st.util.labels.LabelManager;

import java.util.Collection;
import java.util.Date;

/**
 * The entity, process and task context is held in static fields, so every instance and the static
 * replaceTokens methods share whatever the last constructor stored.
 */
public class MessageTemplate extends BusClaObject {
    private static Entity entity;
    private static Process process;
    private static Task task;
    /**
     * Language used for label lookups. It is the requested id, or the user's language when none is
     * given, and it can differ from the language of the translation that was actually found.
     */
    private Integer langId;
    private MessagesTemplatesVo messagesTemplatesVo;
    /**
     * Translation chosen for langId, or the template's default-language translation when none
     * matches. It is null when neither exists.
     */
    private MesTemTranslationsVo mesTemTranslationsVo;
    /**
     * Starts null and is handed out unchanged by getAttachments.
     */
    private Collection<EmailDocument> attachments = null;

    /**
     * This constructor clears the shared entity, process and task context, so tokens that need it
     * are refused instead of resolved against the context from an earlier construction.
     */
    MessageTemplate(MessagesTemplatesVo vo, Integer langId, UserData userData) throws BusClassException {
        super(userData);
        messagesTemplatesVo = vo;
        entity = null;
        process = null;
        task = null;
        // Runs after the template vo is assigned, because the translation lookup reads the
        // translations from messagesTemplatesVo.
        setTranslationLanguageId(langId);
    }//end constructor

    /**
     * Stores the given context in the shared static fields so that replaceTokens can resolve
     * process, task and entity tokens. Any of the three that is null makes its tokens be refused
     * with an exception.
     */
    MessageTemplate(
            MessagesTemplatesVo vo, Integer langId, UserData userData, Entity cEntity, Process cProcess, Task cTask
    ) throws BusClassException {
        super(userData);
        messagesTemplatesVo = vo;
        entity = cEntity;
        process = cProcess;
        task = cTask;
        setTranslationLanguageId(langId);
    }

    /**
     * Reports the language of the translation held, not the requested one. For example, if
     * language 3 was requested but only the default-language translation 1 exists, this returns 1
     * while langId stays 3. It returns null when no translation matched.
     */
    public Integer getTranslationLanguageId() {
        if(mesTemTranslationsVo != null) {
            return mesTemTranslationsVo.getLangId();
        }
        return null;
    }

    public void setTranslationLanguageId(Integer langId) {
        // The lookup only runs when the language changes, so setting the same id twice keeps the
        // current translation. A null argument compares unequal to any stored id and resolves to
        // the user's language.
        if(this.langId == null || !this.langId.equals(langId)) {
            this.langId = langId == null ? getUserData().getLangId() : langId;
            mesTemTranslationsVo = getTranslationByLang(messagesTemplatesVo, this.langId);
        }
    }

    public Collection<EmailDocument> getAttachments() { return attachments; }

    /**
     * Static, so it reads whatever context the last constructor stored. It validates first and
     * then replaces the process, task and entity tokens in that order. An empty source skips all
     * work and is returned as given.
     */
    public static String replaceTokens(String source, boolean isHTML) throws BusClassException {
        if(StringUtil.notEmpty(new String[]{source})) {
            // All three context checks run before any replacement, so a missing context fails the
            // whole call instead of returning partly filled text. A token counts as present if its
            // raw or escaped form, as chosen by isHTML, appears anywhere in source.
            if(
                    (source.indexOf(getToken("<P_NAME>", isHTML)) != -1 ||
                            source.indexOf(getToken("<P_TITLE>", isHTML)) != -1 ||
                            source.indexOf(getToken("<PRO_IDEN>", isHTML)) != -1 ||
                            source.indexOf(getToken("<PRO_CREATOR>", isHTML)) != -1 ||
                            source.indexOf(getToken("<PRO_PRIORITY>", isHTML)) != -1 ||
                            source.indexOf(getToken("<PRO_STATUS>", isHTML)) != -1 ||
                            source.indexOf(getToken("<PRO_CREATE_DATE>", isHTML)) != -1
                    ) &&
                            process == null
            ) {
                throw new BusClassException(LabelManager.getName("msgInvTokContextPro"));
            }

            if(
                    (source.indexOf(getToken("<T_NAME>", isHTML)) != -1 ||
                            source.indexOf(getToken("<T_TITLE>", isHTML)) != -1 ||
                            source.indexOf(getToken("<T_GROUP>", isHTML)) != -1 ||
                            source.indexOf(getToken("<T_USER>", isHTML)) != -1 ||
                            source.indexOf(getToken("<T_STATUS>", isHTML)) != -1 ||
                            source.indexOf(getToken("<T_START_DATE>", isHTML)) != -1 ||
                            source.indexOf(getToken("<T_EXTERNAL_URL>", isHTML)) != -1
                    ) &&
                            task == null
            ) {
                throw new BusClassException(LabelManager.getName("msgInvTokContextTsk"));
            }

            if(
                    (source.indexOf(getToken("<E_NAME>", isHTML)) != -1 ||
                            source.indexOf(getToken("<E_TITLE>", isHTML)) != -1 ||
                            source.indexOf(getToken("<ENT_CREATE_DATE>", isHTML)) != -1 ||
                            source.indexOf(getToken("<ENT_CREATOR>", isHTML)) != -1 ||
                            source.indexOf(getToken("<E_EXTERNAL_URL>", isHTML)) != -1 ||
                            source.indexOf(getToken("<ENT_IDEN>", isHTML)) != -1
                    ) &&
                            entity == null
            ) {
                throw new BusClassException(LabelManager.getName("msgInvTokContextEnt"));
            }

            // A null identifier or creator is written as an empty string, so the token still
            // disappears from the text.
            if(process != null) {
                source = StringUtil.replaceAll(source, getToken("<P_NAME>", isHTML), process.getProcessName());
                source = StringUtil.replaceAll(source, getToken("<P_TITLE>", isHTML), process.getProcessTitle());

                source = StringUtil.replaceAll(
                        source, getToken("<PRO_IDEN>", isHTML),
                        process.getIdentifier() != null ? process.getIdentifier() : ""
                );
                source = StringUtil.replaceAll(
                        source, getToken("<PRO_CREATOR>", isHTML),
                        process.getCreator() != null ? process.getCreator().getLogin() : ""
                );

                Date proCreateDate = null;
                // A failure while reading the creation date is swallowed, so the remaining
                // substitutions still run.
                try {
                    proCreateDate = process.getCreateDate();
                } catch(BusClassException e) {
                    //do nothing
                }

            }

            if(task != null) {
                task.getExternalURL("");
                source = StringUtil.replaceAll(source, getToken("<T_NAME>", isHTML), task.getTaskName());
                source = StringUtil.replaceAll(source, getToken("<T_TITLE>", isHTML), task.getTaskTitle());
                // A task without a pool name gets an empty string in place of the group token.
                source = StringUtil.replaceAll(
                        source, getToken("<T_GROUP>", isHTML),
                        task.getTaskPoolName() != null ? task.getTaskPoolName() : ""
                );
                // When no user has acquired the task, the user token becomes an empty string.
                source = StringUtil.replace(
                        source, getToken("<T_USER>", isHTML),
                        task.getUserAcquired() != null ? task.getUserAcquired().getLogin() : ""
                );
            }

            if(entity != null) {
                // Name and title come from the entity's type, not from the entity instance.
                source = StringUtil.replaceAll(source, getToken("<E_NAME>", isHTML), entity.getEntityType().getName());
                source = StringUtil.replaceAll(source, getToken("<E_TITLE>", isHTML), entity.getEntityType().getTitle());
                String entCreator = "";
                // The creator login defaults to an empty string when the lookup throws
                // BusClassException.
                try {
                    entCreator = entity.getCreator().getLogin();
                } catch(BusClassException ignorado) {
                    //do nothing
                }
                source = StringUtil.replaceAll(source, getToken("<ENT_CREATOR>", isHTML), entCreator);
                Date entCreateDate = null;
                try {
                    entCreateDate = entity.getCreateDate();
                } catch(BusClassException e) {
                    //do nothing
                }
                // A null entity identifier is written as an empty string.
                source = StringUtil.replaceAll(
                        source, getToken("<ENT_IDEN>", isHTML),
                        entity.getIdentifier() != null ? entity.getIdentifier() : ""
                );
            }

            if(source.indexOf(getToken("<TIME>", isHTML)) == -1) {
                source.indexOf(getToken("<DATE>", isHTML));
            }
        }
        return source;
    }//end replaceTokens

    /**
     * Process and entity come from aac and hide the static fields of the same names, but task is
     * still the shared static field set by the last constructor. PA_ and PMA_ read process
     * attributes, EA_ and EMA_ read entity attributes, and TA_ reads task attributes.
     */
    public static String replaceTokensAttributes(
            ApiaAbstractClass aac, String source, boolean isHTML
    ) throws BusClassException {
        if(StringUtil.notEmpty(new String[]{source})) {
            Process process = aac.getCurrentProcess();
            Entity entity = aac.getCurrentEntity();

            // Validation matches only the prefix, so any attribute token fails when its context is
            // missing, whatever the attribute name.
            if(
                    (
                            source.indexOf(getToken("<PA_", isHTML)) != -1 ||
                                    source.indexOf(getToken("<PMA_", isHTML)) != -1) &&
                            process == null
            ) {
                throw new BusClassException(LabelManager.getName("msgInvTokContextPro"));
            }
            if((
                    source.indexOf(getToken("<EA_", isHTML)) != -1 ||
                            source.indexOf(getToken("<EMA_", isHTML)) != -1
            ) && entity == null) {
                throw new BusClassException(LabelManager.getName("msgInvTokContextEnt"));
            }
            if(source.indexOf(getToken("<TA_", isHTML)) != -1 && task == null) {
                throw new BusClassException(LabelManager.getName("msgInvTokContextTsk"));
            }

            Attribute att = null;

            /*Procesa los valores de los atributos del proceso*/
            int start; //Posición de inicio del token
            int end; //Posición de finalización del token
            boolean cancel = false;
            // The closer is ">" for raw text or its escaped form for HTML text. Its length decides
            // where the text after a token resumes.
            String closer = getToken(">", isHTML);
            if(process != null) {
                cancel = false;
                // Each pass searches again from the start of the rewritten string, so text
                // inserted by a replacement is scanned too. For raw text "Hi <PA_AMOUNT>!", start
                // is 3, the name spans 7 to 13 and the result is "Hi " + value + "!".
                while(source.indexOf(getToken("<PA_", isHTML)) != -1 && !cancel) {
                    start = source.indexOf(getToken("<PA_", isHTML));
                    // The attribute name starts right after the prefix, which is 7 characters for
                    // the escaped "&lt;PA_". For "&lt;PA_AMOUNT&gt;" at start 0, the name spans
                    // 7 to 13 and the text resumes at 13 + 4 = 17, after "&gt;".
                    end = start + getToken("<PA_", isHTML).length();
                    int nameStart = end;
                    while(end < source.length() && !source.startsWith(closer, end)) {
                        end++;
                    }
                    // A prefix with no closer after it sets cancel, which stops this loop and
                    // leaves that token and any later ones as they are.
                    if(end < source.length()) {
                        String value = null;
                        att = process.getAttribute(source.substring(nameStart, end));
                        // A missing attribute or a null value both become an empty string.
                        if(att != null) value = att.getValuesAsString();
                        if(value == null) value = "";
                        source = new StringBuilder(source.substring(0, start)).append(value).
                                append(source.substring(end + closer.length())).toString();
                    } else cancel = true;
                }

                // cancel is not reset here, so an unclosed PA_ token also skips this loop.
                while(source.indexOf(getToken("<PMA_", isHTML)) != -1 && !cancel) {
                    start = source.indexOf(getToken("<PMA_", isHTML));
                    // The PMA_ prefix is one character longer than the PA_ prefix.
                    end = start + getToken("<PMA_", isHTML).length();
                    int nameStart = end;
                    while(end < source.length() && !source.startsWith(closer, end)) {
                        end++;
                    }
                    if(end < source.length()) {
                        String value = null;
                        att = process.getAttribute(source.substring(nameStart, end));
                        if(att != null) value = att.getValuesAsString();
                        if(value == null) value = "";
                        source = new StringBuilder(source.substring(0, start)).append(value).
                                append(source.substring(end + closer.length())).toString();
                    } else cancel = true;
                }
            }//end if

            /*Procesa los valores de los atributos de la entity*/
            if(entity != null) {
                // Reset so that an unclosed process token does not block the entity loops.
                cancel = false;
                while(source.indexOf(getToken("<EA_", isHTML)) != -1 && !cancel) {
                    start = source.indexOf(getToken("<EA_", isHTML));
                    end = start + getToken("<EA_", isHTML).length();
                    int nameStart = end;
                    while(end < source.length() && !source.startsWith(closer, end)) {
                        end++;
                    }
                    if(end < source.length()) {
                        String value = null;
                        att = entity.getAttribute(source.substring(nameStart, end));
                        if(att != null) value = att.getValuesAsString();
                        if(value == null) value = "";
                        source = new StringBuilder(source.substring(0, start)).append(value).
                                append(source.substring(end + closer.length())).toString();
                    } else cancel = true;
                }

                // Reset again so that an unclosed EA_ token does not stop the EMA_ loop.
                cancel = false;
                while(source.indexOf(getToken("<EMA_", isHTML)) != -1 && !cancel) {
                    start = source.indexOf(getToken("<EMA_", isHTML));
                    // The name starts after the EMA_ prefix, 8 characters for "&lt;EMA_".
                    end = start + getToken("<EMA_", isHTML).length();
                    int nameStart = end;
                    while(end < source.length() && !source.startsWith(closer, end)) {
                        end++;
                    }
                    if(end < source.length()) {
                        String value = null;
                        att = entity.getAttribute(source.substring(nameStart, end));
                        if(att != null) value = att.getValuesAsString();
                        if(value == null) value = "";
                        source = new StringBuilder(source.substring(0, start)).append(value).
                                append(source.substring(end + closer.length())).toString();
                    } else cancel = true;
                }
            }//end if

            /*Procesa los valores de los atributos de la tarea*/
            if(task != null) {
                TaskAttribute tAtt = null;
                // Reset so that earlier unclosed tokens do not block task attribute tokens.
                cancel = false;
                while(source.indexOf(getToken("<TA_", isHTML)) != -1 && !cancel) {
                    start = source.indexOf(getToken("<TA_", isHTML));
                    // The name starts after the TA_ prefix. Task attributes expose a single value
                    // through getValueAsString, not the collection form used by process and entity
                    // attributes.
                    end = start + getToken("<TA_", isHTML).length();
                    int nameStart = end;
                    while(end < source.length() && !source.startsWith(closer, end)) {
                        end++;
                    }
                    if(end < source.length()) {
                        String value = null;
                        // Looked up by the name between the prefix and the closer; an unknown name
                        // yields an empty string.
                        tAtt = task.getAttribute(source.substring(nameStart, end));
                        if(tAtt != null) {
                            value = tAtt.getValueAsString();
                        }
                        if(value == null) value = "";
                        source = new StringBuilder(source.substring(0, start)).append(value).
                                append(source.substring(end + closer.length())).toString();
                    } else cancel = true;
                }
            }
        }
        return source;
    }//end replaceTokensAttributes

    /**
     * Tries the requested language first and then the template's default language. The result can
     * still be null if neither has a translation.
     */
    private MesTemTranslationsVo getTranslationByLang(MessagesTemplatesVo msgTmpVo, Integer langId) {
        MesTemTranslationsVo mesTemTransVo = getTranslationByLangId(msgTmpVo.getTranslations(), langId);
        if(mesTemTransVo == null) {
            langId = msgTmpVo.getMesTemDefLang();
            mesTemTransVo = getTranslationByLangId(msgTmpVo.getTranslations(), langId);
        }
        return mesTemTransVo;
    }

    /**
     * Returns the first translation whose language id equals langId, or null when none matches or
     * the collection is empty.
     */
    private MesTemTranslationsVo getTranslationByLangId(
            Collection<MesTemTranslationsVo> translations, Integer langId
    ) {
        if(CollectionUtil.notEmpty(translations)) {
            for(MesTemTranslationsVo trans : translations) {
                if(trans.getLangId().equals(langId)) {
                    return trans;
                }
            }
        }
        return null;
    }

    /**
     * Rewrites raw tokens into escaped forms so that they can be matched with isHTML set. An empty
     * source is returned as given.
     */
    private String convertToHTMLTags(String source) {
        if(StringUtil.notEmpty(new String[]{source})) {
            source = StringUtil.replaceAll(source, "<P_NAME>", "&lt;P_NAME&gt;");
            source = StringUtil.replaceAll(source, "<P_TITLE>", "&lt;P_TITLE&gt;");
            source = StringUtil.replaceAll(source, "<PRO_IDEN>", "&lt;PRO_IDEN&gt;");
            source = StringUtil.replaceAll(source, "<PRO_CREATOR>", "&lt;PRO_CREATOR&gt;");
            source = StringUtil.replaceAll(source, "<PRO_PRIORITY>", "&lt;PRO_PRIORITY&gt;");
            source = StringUtil.replaceAll(source, "<PRO_STATUS>", "&lt;PRO_STATUS&gt;");
            source = StringUtil.replaceAll(source, "<PRO_CREATE_DATE>", "&lt;PRO_CREATE_DATE&gt;");
            source = StringUtil.replaceAll(source, "<T_NAME>", "&lt;T_NAME&gt;");
            source = StringUtil.replaceAll(source, "<T_TITLE>", "&lt;T_TITLE&gt;");
            source = StringUtil.replaceAll(source, "<T_GROUP>", "&lt;T_GROUP&gt;");
            source = StringUtil.replace(source, "<T_USER>", "&lt;T_USER&gt;");
            source = StringUtil.replace(source, "<T_STATUS>", "&lt;T_STATUS&gt;");
            source = StringUtil.replace(source, "<T_START_DATE>", "&lt;T_START_DATE&gt;");
            source = StringUtil.replace(source, "<T_EXTERNAL_URL>", "&lt;T_EXTERNAL_URL&gt;");
            source = StringUtil.replaceAll(source, "<E_NAME>", "&lt;E_NAME&gt;");
            source = StringUtil.replaceAll(source, "<E_TITLE>", "&lt;E_TITLE&gt;");
            source = StringUtil.replaceAll(source, "<ENT_IDEN>", "&lt;ENT_IDEN&gt;");
            source = StringUtil.replaceAll(source, "<ENT_CREATE_DATE>", "&lt;E_CREATE_DATE&gt;");
            source = StringUtil.replaceAll(source, "<ENT_CREATOR>", "&lt;E_CREATOR&gt;");
            source = StringUtil.replaceAll(source, "<TIME>", "&lt;TIME&gt;");
            source = StringUtil.replaceAll(source, "<DATE>", "&lt;DATE&gt;");
            /*Convierte los tokens de atributos a su forma HTML*/
            String tok[] = {"<PA_", "<EA_", "<TA_", "<PMA_", "<EMA_"};
            String tokHTML[] = {"&lt;PA_", "&lt;EA_", "&lt;TA_", "&lt;PMA_", "&lt;EMA_"};
            int start; //Posición de inicio del token
            int end; //Posición de finalización del token
            boolean cancel = false;
            // Indexes 0 to 2 are the four-character prefixes. For "<PA_X>" at start 0, end begins
            // at 4, stops at the ">" at 5, and the text becomes "&lt;PA_X&gt;".
            for(int i = 0; i < 3; i++) {
                cancel = false;
                // The rewritten token no longer contains the raw prefix, so each pass advances to
                // the next raw token until none is left.
                while(source.indexOf(tok[i]) != -1 && !cancel) {
                    start = source.indexOf(tok[i]);
                    end = start + 4;
                    // The scan looks for the raw ">" that closes the attribute name. The ">" is
                    // then dropped and replaced by "&gt;".
                    while(end < source.length() && source.charAt(end) != '>') {
                        end++;
                    }
                    // Without a closing ">" the loop stops for this prefix and the rest of the
                    // text keeps its raw tokens.
                    if(end < source.length()) {
                        String attName = source.substring(start + 4, end);
                        source = new StringBuilder(source.substring(0, start)).
                                append(tokHTML[i]).append(attName).
                                append("&gt;").append(source.substring(end + 1)).toString();
                    } else cancel = true;
                }
            }
            // Indexes 3 and 4 are the five-character prefixes PMA_ and EMA_, so both the name
            // offset and the scan start are 5.
            for(int i = 3; i < 5; i++) {
                cancel = false;
                while(source.indexOf(tok[i]) != -1 && !cancel) {
                    start = source.indexOf(tok[i]);
                    end = start + 5;
                    while(end < source.length() && source.charAt(end) != '>') {
                        end++;
                    }
                    if(end < source.length()) {
                        String attName = source.substring(start + 5, end);
                        source = new StringBuilder(source.substring(0, start)).
                                append(tokHTML[i]).append(attName).
                                append("&gt;").append(source.substring(end + 1)).toString();
                    } else cancel = true;
                }
            }
            return source;
        } else return source;
    }

    /**
     * With isHTML set, the token is escaped so that it matches template text stored in escaped
     * form; otherwise it is used unchanged.
     */
    private static String getToken(String token, boolean isHTML) {
        return isHTML ? com.st.util.StringUtil.escapeHTML(token) : token;
    }

    /**
     * Maps priority 1 to 4 to label keys, read with the user's label set and langId. Null or any
     * other number yields an empty string.
     */
    private String getProcessPriority(Integer priority) {
        if(priority == null) {
            return "";
        }
        String label = "";
        if(priority.equals(3)) {
            label = "lblMonInstProPriAlt";
        } else if(priority.equals(1)) {
            label = "lblMonInstProPriBaj";
        } else if(priority.equals(2)) {
            label = "lblMonInstProPriNor";
        } else if(priority.equals(4)) {
            label = "lblMonInstProPriUrg";
        }
        return !label.equals("") ? LabelManager.getName(getUserData().getLabelSetId(), langId, label) : "";
    }

    private String getProcessStatus(String status) {
        if(status == null) {
            return "";
        }
        // Any non-null code not matched below keeps this default label, so "X" gives the
        // lblMonInstProStaCom label, while null gives an empty string.
        String label = "lblMonInstProStaCom";
        if(status.equals("R")) {
            label = "lblMonInstProStaRun";
        } else if(status.equals("S")) {
            label = "lblMonInstProStaSus";
        } else if(status.equals("N")) {
            label = "lblMonInstProStaCan";
        } else if(status.equals("F")) {
            label = "lblMonInstProStaFin";
        }
        return LabelManager.getName(getUserData().getLabelSetId(), langId, label);
    }

    /**
     * Maps one-letter task status codes to labels in langId. Null or an unknown code returns an
     * empty string, because the literal is the receiver of equals.
     */
    public String getTaskStatus(String status) {
        Integer labelSetId = getUserData().getLabelSetId();
        if("A".equals(status)) {
            return LabelManager.getName(labelSetId, langId, "lblMonProEleInstStaAcq");
        } else if("Z".equals(status)) {
            return LabelManager.getName(labelSetId, langId, "lblMonProEleInstStaCan");
        } else if("C".equals(status)) {
            return LabelManager.getName(labelSetId, langId, "lblMonProEleInstStaCom");
        } else if("R".equals(status)) {
            return LabelManager.getName(labelSetId, langId, "lblMonProEleInstStaRea");
        } else if("S".equals(status)) {
            return LabelManager.getName(labelSetId, langId, "lblMonProEleInstStaSki");
        } else if("P".equals(status)) {
            return LabelManager.getName(labelSetId, langId, "lblMonProEleInstStaSus");
        } else if("W".equals(status)) {
            return LabelManager.getName(labelSetId, langId, "lblMonProEleInstStaWai");
        } else {
            return "";
        }
    }

}//end MessageTemplate
