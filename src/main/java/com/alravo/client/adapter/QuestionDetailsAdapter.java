/*
 * Binds a question's conversation thread to a list: each DetailEntity becomes one row, drawn on
 * the patient side when userType is "1" and on the doctor side otherwise, with its content chosen
 * by datatype. Text goes into a bubble. Image attachments load through Universal Image Loader and
 * open PhotoViewPagerActivity when tapped. Voice attachments are fetched in the background and
 * played from the record directory with a MediaPlayer. The single mPlayer is shared by every row,
 * so a tap on any voice row first stops the previous clip through stopPlaying. The second
 * constructor lets older Question lists feed the same rows by converting each one when it is read.
 */
package com.alravo.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.model.CircleFile;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionDetailEntity;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.view.PhotoViewPagerActivity;

import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 问题详情,跟医生会话的adapter **/
public class QuestionDetailsAdapter extends BaseAdapter {
    /**
     * Used for inflating rows, reading resources and starting activities; the constructor casts it
     * to Activity, so it must be one.
     */
    private Context context;
    /**
     * Held by reference, not copied: getCount and getView read it at call time, so changes made by
     * the caller show on the next redraw.
     */
    private List<QuestionDetailEntity.DetailEntity> questions;
    /**
     * options serves the doctor avatar and the single doctor picture, with docno as the loading
     * image; optionssmall serves the patient image strip and shows defaultback while loading, on
     * failure and for an empty URI.
     */
    private DisplayImageOptions options, optionssmall;
    /**
     * Screen width in pixels, written by every constructor call; being static, the value from the
     * last adapter created is the one kept.
     */
    public static int width;
    private String mDocPhoUrl; // 医生头像
    /**
     * The one player for the whole list, null when nothing is loaded; startPlaying creates it and
     * stopPlaying releases and clears it.
     */
    private MediaPlayer mPlayer;

    public QuestionDetailsAdapter(Context context, List<QuestionDetailEntity.DetailEntity> questions) {
        this.context = context;
        this.questions = questions;

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.docno).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(0))
                .imageScaleType(ImageScaleType.EXACTLY).build();

        // 获取屏幕的宽度
        WindowManager wm = ((Activity) context)
                .getWindowManager();
        // getWidth on the default display gives the width in pixels; the cast above throws
        // ClassCastException when context is not an Activity.
        width = wm.getDefaultDisplay().getWidth();
        optionssmall = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defaultback)
                .showImageOnFail(R.drawable.defaultback)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(R.drawable.defaultback)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    /** 老问题详情 QutstionDetails 的 Question 行: 按位置即时转成 DetailEntity, 随调用方追加的列表变化 */
    public QuestionDetailsAdapter(Context context, final ArrayList<Question> list) {
        // Wraps the caller's list in a read-only view instead of copying it: size follows the
        // list, so items appended later are counted, and each get builds a fresh DetailEntity from
        // the Question at that index.
        this(context, new AbstractList<QuestionDetailEntity.DetailEntity>() {
            public int size() { return list.size(); }
            public QuestionDetailEntity.DetailEntity get(int i) {
                Question q = list.get(i);
                QuestionDetailEntity.DetailEntity d = new QuestionDetailEntity.DetailEntity();
                QuestionDetailEntity.DetailEntity.AttachmentsEntity a = new QuestionDetailEntity.DetailEntity.AttachmentsEntity();
                d.userType = q.getUser_type(); d.submitTime = q.getQuestion_date(); d.textData = q.getQuestion_txt();
                // Voice wins over picture and picture over text: a Question with both an aac and a
                // pic path becomes "3", one with only a pic path "2", one with neither "1". Both
                // getters must return non-null strings, since length() is called on them.
                d.datatype = q.getQuestion_aac().length() > 0 ? "3" : q.getQuestion_pic().length() > 0 ? "2" : "1";
                // The one attachment carries the aac path for voice rows and the pic path for
                // every other row, and always takes the aac duration.
                a.ossURL = "3".equals(d.datatype) ? q.getQuestion_aac() : q.getQuestion_pic(); a.duration = q.getQuestion_aac_lenght();
                // A one-element immutable list, so a converted picture row shows exactly one image
                // in the patient strip.
                d.attachments = Collections.singletonList(a);
                return d;
            }
        });
    }

    /** 设置医生的头像 **/
    public void setDocPhoUrl(String docPhoUrl) {
        // Read each time a doctor row is bound and handed to ImageLoader as it is.
        this.mDocPhoUrl = docPhoUrl;
    }

    @Override
    public int getCount() {
        // With the Question constructor this is the caller's list size at the moment of the call.
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; rows have no stable ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a freshly inflated row starts with both bubbles, both voice layouts, the doctor
        // picture and the patient image strip hidden; a recycled row keeps whatever its previous
        // binding left, which is why each branch below sets visibility again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.question_details_itme, null);

            viewHolder.relativelayout_001 = (LinearLayout) convertView
                    .findViewById(R.id.relativelayout_001);
            viewHolder.relativelayout_001.setVisibility(View.GONE);
            viewHolder.relativelayout_002 = (LinearLayout) convertView
                    .findViewById(R.id.relativelayout_002);
            viewHolder.relativelayout_002.setVisibility(View.GONE);

            viewHolder.textPhtoView = convertView
                    .findViewById(R.id.layout_text_photo);
            viewHolder.textPhtoViewDoc = convertView
                    .findViewById(R.id.layout_text_pho_doc);

            viewHolder.fuzhenCardOrEncourage = (TextView) convertView
                    .findViewById(R.id.tv_fuzhencard_or_ecourage);
            viewHolder.time_tv_01 = (TextView) convertView
                    .findViewById(R.id.time_tv_01);
            viewHolder.content_01 = (TextView) convertView
                    .findViewById(R.id.content_01);
            viewHolder.userVoiceLayout = (LinearLayout) convertView
                    .findViewById(R.id.user_voice_layout);
            viewHolder.userVoiceLength = (TextView) convertView
                    .findViewById(R.id.user_voice_length);
            viewHolder.userVoiceLayout.setVisibility(View.GONE);

            viewHolder.time_tv_02 = (TextView) convertView
                    .findViewById(R.id.time_tv_02);
            viewHolder.content_02 = (TextView) convertView
                    .findViewById(R.id.content_02);
            viewHolder.pic_tv_02 = (ImageView) convertView
                    .findViewById(R.id.pic_tv_02);
            viewHolder.pic_tv_02.setVisibility(View.GONE);
            viewHolder.docVoiceLayout = (LinearLayout) convertView
                    .findViewById(R.id.doc_voice_layout);
            viewHolder.docVoiceLength = (TextView) convertView
                    .findViewById(R.id.doc_voice_length);
            viewHolder.docVoiceLayout.setVisibility(View.GONE);

            viewHolder.user_photo_02 = (ImageView) convertView
                    .findViewById(R.id.user_pic_02);

            viewHolder.layout_image_user = (LinearLayout) convertView
                    .findViewById(R.id.layout_image_user);
            viewHolder.layout_image_user.setVisibility(View.GONE);
            // Storing the holder as the tag lets a recycled view skip the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final QuestionDetailEntity.DetailEntity question = questions.get(position);
        // userType must not be null, since equals is called on it; "1" fills relativelayout_001
        // and any other value fills relativelayout_002.
        if (question.userType.equals("1")) {// 患者
            viewHolder.relativelayout_001.setVisibility(View.VISIBLE);
            viewHolder.relativelayout_002.setVisibility(View.GONE);

            viewHolder.time_tv_01.setText(TimeUtil.getStringtoDatehh(question.submitTime));

            if ("1".equals(question.datatype)) {
                viewHolder.fuzhenCardOrEncourage.setVisibility(View.GONE);
                viewHolder.textPhtoView.setVisibility(View.VISIBLE);
                viewHolder.layout_image_user.setVisibility(View.GONE);
                viewHolder.userVoiceLayout.setVisibility(View.GONE);
                viewHolder.content_01.setVisibility(View.VISIBLE);
                viewHolder.content_01.setText(question.textData);

            } else if (question.datatype.equals("3")) {
                viewHolder.fuzhenCardOrEncourage.setVisibility(View.GONE);
                viewHolder.userVoiceLayout.setVisibility(View.VISIBLE);
                viewHolder.textPhtoView.setVisibility(View.GONE);
                viewHolder.userVoiceLength
                        .setText(question.attachments.get(0).duration + "\"");

                // The local name is the last path segment of the URL minus its last four
                // characters: a URL ending in /rec1.aac gives voiceName rec1.aac and the local
                // path record-dir/rec1. A segment shorter than four characters makes substring
                // throw.
                final String voiceUrl = question.attachments.get(0).ossURL;
                final String[] splits = voiceUrl.split("/");
                final String voiceName = splits[splits.length - 1];
                // When FileUtils.getFilePath reports the local copy missing,
                // ImageUtils.savaPicToSd is asked to fetch the URL on a new background thread, so
                // a later tap can play it.
                if (!FileUtils.getFilePath(IOUtils.getExternalDirForRecord()
                        + "/" + voiceName.substring(0, voiceName.length() - 4))) {
                    new Thread(new Runnable() {
                        public void run() {
                            ImageUtils.savaPicToSd(voiceUrl);
                        }
                    }).start();
                }
                viewHolder.userVoiceLayout
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stops any clip already playing, from this row or any other,
                                // before deciding what to do.
                                stopPlaying();
                                // A tap while the file is still missing only starts another fetch;
                                // playback takes a further tap once the file is present.
                                if (!FileUtils.getFilePath(IOUtils
                                        .getExternalDirForRecord()
                                        + "/"
                                        + voiceName.substring(0, voiceName.length() - 4))) {
                                    new Thread(new Runnable() {
                                        public void run() {
                                            ImageUtils.savaPicToSd(voiceUrl);
                                        }
                                    }).start();
                                } else {
                                    startPlaying(IOUtils
                                            .getExternalDirForRecord()
                                            + "/"
                                            + voiceName.substring(0, voiceName.length() - 4));
                                }
                            }
                        });

            } else if (question.datatype.equals("2")
                    || question.datatype.equals("4")) {
                viewHolder.userVoiceLayout.setVisibility(View.GONE);
                viewHolder.textPhtoView.setVisibility(View.VISIBLE);
                viewHolder.fuzhenCardOrEncourage.setVisibility(View.GONE);

                // The caption is optional here: an empty one hides content_01 so only the images
                // show.
                if (TextUtils.isEmpty(question.textData)) {
                    viewHolder.content_01.setVisibility(View.GONE);
                } else {
                    viewHolder.content_01.setVisibility(View.VISIBLE);
                    viewHolder.content_01.setText(question.textData);

                }

                if (question.attachments.size() > 0) {
                    viewHolder.layout_image_user.setVisibility(View.VISIBLE);
                    // Clears the image views a previous binding added to this recycled row before
                    // adding this row's images.
                    viewHolder.layout_image_user.removeAllViews();
                    loadChatImage(question.attachments,
                            viewHolder.layout_image_user);

                } else {
                    viewHolder.layout_image_user.setVisibility(View.GONE);
                }
            } else if ("5".equals(question.datatype)) {
                // "5" rows show only the fuzhenCardOrEncourage text and hide both bubbles; the
                // "1", "3" and "2"/"4" branches hide that text again when the view is reused.
                viewHolder.fuzhenCardOrEncourage.setVisibility(View.VISIBLE);
                viewHolder.relativelayout_001.setVisibility(View.GONE);
                viewHolder.relativelayout_002.setVisibility(View.GONE);
                viewHolder.fuzhenCardOrEncourage.setText(question.textData);
            }

        } else {// 医生
            viewHolder.relativelayout_001.setVisibility(View.GONE);
            viewHolder.relativelayout_002.setVisibility(View.VISIBLE);

            viewHolder.time_tv_02.setText(TimeUtil
                    .getStringtoDatehh(question.submitTime));

            // Every doctor row shows the same avatar, taken from mDocPhoUrl.
            ImageLoader.getInstance().displayImage(mDocPhoUrl,
                    viewHolder.user_photo_02, options);

            if ("1".equals(question.datatype)) {
                viewHolder.content_02.setVisibility(View.VISIBLE);
                viewHolder.textPhtoViewDoc.setVisibility(View.VISIBLE);
                viewHolder.content_02.setText(question.textData);
                viewHolder.pic_tv_02.setVisibility(View.GONE);
                viewHolder.docVoiceLayout.setVisibility(View.GONE);
                viewHolder.fuzhenCardOrEncourage.setVisibility(View.GONE);
            } else if ("2".equals(question.datatype)) {
                viewHolder.fuzhenCardOrEncourage.setVisibility(View.GONE);
                viewHolder.docVoiceLayout.setVisibility(View.GONE);
                viewHolder.content_02.setVisibility(View.GONE);
                viewHolder.textPhtoViewDoc.setVisibility(View.VISIBLE);
                viewHolder.pic_tv_02.setVisibility(View.VISIBLE);
                // Only the first attachment is shown, and tapping it opens the viewer with that
                // one image.
                if (question.attachments != null
                        && question.attachments.size() > 0) {
                    ImageLoader.getInstance().displayImage(
                            question.attachments.get(0).ossURL,
                            viewHolder.pic_tv_02, options);
                    setJumpToBigPhoto(viewHolder.pic_tv_02,
                            question.attachments.get(0));
                }
            } else if ("3".equals(question.datatype)) {
                viewHolder.fuzhenCardOrEncourage.setVisibility(View.GONE);
                viewHolder.docVoiceLayout.setVisibility(View.VISIBLE);
                viewHolder.textPhtoViewDoc.setVisibility(View.GONE);

                if (question.attachments != null
                        && question.attachments.size() > 0) {
                    viewHolder.docVoiceLength
                            .setText(question.attachments.get(0).duration
                                    + "\"");

                    final String voiceUrl = question.attachments.get(0).ossURL;
                    final String[] splits = voiceUrl.split("/");
                    final String voiceName = splits[splits.length - 1];
                    // Same fetch-now, play-on-tap scheme as the patient voice row, using the same
                    // local-name rule.
                    if (!FileUtils.getFilePath(IOUtils
                            .getExternalDirForRecord()
                            + "/"
                            + voiceName.substring(0, voiceName.length() - 4))) {
                        new Thread(new Runnable() {
                            public void run() {
                                ImageUtils.savaPicToSd(voiceUrl);
                            }
                        }).start();
                    }
                    viewHolder.docVoiceLayout
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    stopPlaying();
                                    if (!FileUtils.getFilePath(IOUtils
                                            .getExternalDirForRecord()
                                            + "/"
                                            + voiceName.substring(0,
                                            voiceName.length() - 4))) {

                                        new Thread(new Runnable() {
                                            public void run() {
                                                ImageUtils.savaPicToSd(voiceUrl);
                                            }
                                        }).start();
                                    } else {
                                        startPlaying(IOUtils
                                                .getExternalDirForRecord()
                                                + "/"
                                                + voiceName.substring(
                                                0, voiceName.length() - 4));
                                    }
                                }
                            });

                }

            } else if ("4".equals(question.datatype)) {
                viewHolder.fuzhenCardOrEncourage.setVisibility(View.GONE);
                viewHolder.pic_tv_02.setVisibility(View.GONE);
                viewHolder.docVoiceLayout.setVisibility(View.GONE);
                viewHolder.content_02.setText("");
            } else {
                // Any other doctor datatype, "5" included, is drawn like a patient "5" row: only
                // the fuzhenCardOrEncourage text, with both bubbles hidden.
                viewHolder.fuzhenCardOrEncourage.setVisibility(View.VISIBLE);
                viewHolder.relativelayout_001.setVisibility(View.GONE);
                viewHolder.relativelayout_002.setVisibility(View.GONE);
                viewHolder.fuzhenCardOrEncourage.setText(question.textData);
            }

        }

        return convertView;
    }

    /**
     * One per inflated row, kept as the view's tag so the views are looked up only once.
     */
    public static class ViewHolder {
        /** 那个显示的布局,顶部的日期 **/
        LinearLayout relativelayout_001, relativelayout_002;
        /** 用户的图片/话筒图片/文本 **/
        View textPhtoView;
        /** 文本和图片的布局，医生 **/
        View textPhtoViewDoc;

        TextView fuzhenCardOrEncourage;// 复诊卡 红包 问题 问答：都统称为问题
        /** 用户的图像和文字显示 **/
        TextView time_tv_01, content_01, userVoiceLength;
        LinearLayout userVoiceLayout;
        ImageView user_pic_01;
        LinearLayout layout_image_user;
        /** 医生的图像和文字显示 **/
        TextView time_tv_02, content_02, docVoiceLength;
        LinearLayout docVoiceLayout;
        ImageView user_photo_02, pic_tv_02;
    }

    /** 播放音频文件 **/
    private void startPlaying(String mFileName) {
        try {
            // Both callers run stopPlaying first, so the earlier player has been released before
            // this field is overwritten.
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            mPlayer.start();
            // When a clip ends the player releases itself through stopPlaying, leaving mPlayer
            // null for the next tap.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
        } catch (IOException e) {
            // A file that cannot be opened or prepared releases the new player and leaves mPlayer
            // null; nothing is shown to the user.
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Does nothing when no clip is loaded, so it can run before every start and again on
     * completion.
     */
    public void stopPlaying() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /** 动态加载图像tag **/
    public void loadChatImage(
            List<QuestionDetailEntity.DetailEntity.AttachmentsEntity> tags,
            LinearLayout layout_image) {
        // Each thumbnail is a square of the size60 dimension with a 5 px margin on every side. The
        // strip's minimum width allows size + 5 per image: with size60 at 120 px and three images
        // that is 375 px.
        int imgtagsize = context.getResources().getDimensionPixelSize(
                R.dimen.size60);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(imgtagsize, imgtagsize);
        layout_image.setMinimumWidth((imgtagsize + 5) * tags.size());
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The strip itself wraps its content, replacing whatever layout params it had.
        layout_image.setLayoutParams(param1);
        param.setMargins(5, 5, 5, 5);

        for (int i = 0; i < tags.size(); i++) {
            ImageView img_01 = new ImageView(context);
            img_01.setLayoutParams(param);
            img_01.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout_image.addView(img_01);
            // Uses the application's imageLoader with optionssmall, so thumbnails show defaultback
            // while loading or on failure.
            ClientApplication.getInstance().imageLoader.displayImage(tags.get(i).ossURL, img_01,
                    optionssmall);
            // Each thumbnail opens the viewer on the whole set, starting at its own index.
            setJumpToBigPhoto(img_01, tags, i);
        }
    }

    /** 设置放大图片 以动态加载图片的集合list tag 第几张进入放大 **/
    private void setJumpToBigPhoto(
            ImageView imgv,
            final List<QuestionDetailEntity.DetailEntity.AttachmentsEntity> tags,
            final int index) {
        imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file list is built at tap time from the captured list, so it reflects the
                // attachments as they are then.
                ArrayList<CircleFile> circleFiles = new ArrayList<>();
                for (QuestionDetailEntity.DetailEntity.AttachmentsEntity filelist : tags) {
                    CircleFile circleFile = new CircleFile();
                    circleFile.setFile_url(filelist.ossURL);
                    circleFiles.add(circleFile);
                }
                Intent intent = new Intent(context,
                        PhotoViewPagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("circleFiles", circleFiles);
                // The viewer gets every URL as circleFiles and the tapped one's URL under "id";
                // when two attachments share a URL, that id cannot tell them apart.
                bundle.putString("id", tags.get(index).ossURL);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 设置单张图片的放大
     *
     * @param tag
     */
    private void setJumpToBigPhoto(ImageView imgv,
                                   QuestionDetailEntity.DetailEntity.AttachmentsEntity tag) {
        // Wraps the single attachment so the viewer opens with one image at index 0.
        List<QuestionDetailEntity.DetailEntity.AttachmentsEntity> list = new ArrayList<QuestionDetailEntity.DetailEntity.AttachmentsEntity>();
        list.add(tag);
        setJumpToBigPhoto(imgv, list, 0);
    }

}
